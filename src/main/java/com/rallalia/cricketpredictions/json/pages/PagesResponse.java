/*
 * Response whose data is the list of page entries.
 */
package com.rallalia.cricketpredictions.json.pages;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

import java.util.List;

public class PagesResponse extends BaseResponse<List<Datum>> {
}
