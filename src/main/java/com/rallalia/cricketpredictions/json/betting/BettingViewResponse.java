/*
 * Response whose data is a single betting item.
 */
package com.rallalia.cricketpredictions.json.betting;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class BettingViewResponse extends BaseResponse<Betting> {
}
