/*
 * Response whose data is a single string.
 */
package com.rallalia.cricketpredictions.json.premiummembers;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class PremiumMembersResponse extends BaseResponse<String> {
}
