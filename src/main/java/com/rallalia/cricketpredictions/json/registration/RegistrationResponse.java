/*
 * Types the registration answer as the shared response wrapper around this package's Data.
 */
package com.rallalia.cricketpredictions.json.registration;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class RegistrationResponse extends BaseResponse<Data> {
}
