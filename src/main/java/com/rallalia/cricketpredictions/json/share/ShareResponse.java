/*
 * Types the share answer as the shared response wrapper around this package's Data.
 */
package com.rallalia.cricketpredictions.json.share;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

public class ShareResponse extends BaseResponse<Data> {
}
