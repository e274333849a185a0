/*
 * Response whose data is the login package's Data type.
 */
package com.rallalia.cricketpredictions.json.login;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class LoginResponse extends BaseResponse<Data> {
}
