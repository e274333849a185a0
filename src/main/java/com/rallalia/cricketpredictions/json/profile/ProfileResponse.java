/*
 * Types the profile answer as the shared response wrapper around this package's Data.
 */
package com.rallalia.cricketpredictions.json.profile;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class ProfileResponse extends BaseResponse<Data> {
}
