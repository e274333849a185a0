/*
 * Types the series answer as the shared response wrapper around a list of series Datum entries.
 */
package com.rallalia.cricketpredictions.json.series;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

import java.util.List;

public class SeriesResponse extends BaseResponse<List<Datum>> {
}
