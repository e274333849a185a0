/*
 * Response whose data is one match together with its preview.
 */
package com.rallalia.cricketpredictions.json.matchesview;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class MatchViewResponse extends BaseResponse<Data> {
}
