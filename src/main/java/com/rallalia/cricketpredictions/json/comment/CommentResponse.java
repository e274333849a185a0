/*
 * Response whose data is this package's Data type.
 */
package com.rallalia.cricketpredictions.json.comment;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class CommentResponse extends BaseResponse<Data> {
}
