/*
 * Response whose data is a list of betting items.
 */
package com.rallalia.cricketpredictions.json.betting;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

import java.util.List;

public class BettingsResponse extends BaseResponse<List<Betting>> {
}
