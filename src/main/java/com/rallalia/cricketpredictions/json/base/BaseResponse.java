/*
 * Generic envelope that Gson fills from a JSON object with success, data and errors keys; T is the
 * payload type the caller supplies.
 */
package com.rallalia.cricketpredictions.json.base;

import com.rallalia.cricketpredictions.json.login.Error;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseResponse<T> {

  @SerializedName("success")
  @Expose
  private boolean success;

  @SerializedName("data")
  @Expose
  private T mData;

  @SerializedName("errors")
  @Expose
  private List<Error> errors = new ArrayList<Error>();

  public Boolean isSuccess() {
    return success;
  }

  public Boolean getSuccess() {
    return success;
  }

  public T getData() {
    return mData;
  }

  public List<Error> getErrors() {
    return errors;
  }
}
