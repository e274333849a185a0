/*
 * Response whose data is left untyped, as a plain Object.
 */
package com.rallalia.cricketpredictions.json.forgot;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class ForgotResponse extends BaseResponse<Object> {
}
