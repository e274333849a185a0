/*
 * Types the top-members answer as the shared response wrapper around a list of this package's
 * Datum.
 */
package com.rallalia.cricketpredictions.json.topmembers;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

import java.util.List;

public class TopMembersResponse extends BaseResponse<List<Datum>> {
}
