/*
 * Response whose data is left untyped, as a plain Object.
 */
package com.rallalia.cricketpredictions.json.contactsupport;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class ContactSupportResponse extends BaseResponse<Object> {
}
