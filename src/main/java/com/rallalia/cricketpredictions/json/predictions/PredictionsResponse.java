/*
 * Response whose data is a list of prediction entries.
 */
package com.rallalia.cricketpredictions.json.predictions;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

import java.util.List;

public class PredictionsResponse extends BaseResponse<List<Datum>> {
}
