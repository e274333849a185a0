package com.rallalia.cricketpredictions.json.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Membership block of the login data. All fields are nullable because none is primitive.
 */
public class Membership {

  /**
   * Boxed, so null means the key was absent. Unboxing a null premium or paid throws
   * NullPointerException.
   */
  @SerializedName("premium")
  @Expose
  private Integer premium;
  @SerializedName("paid")
  @Expose
  private Integer paid;
  /**
   * Both times are Object, so they may be String, Double or null. No date parsing is done here.
   */
  @SerializedName("start_time")
  @Expose
  private Object startTime;
  @SerializedName("expire_time")
  @Expose
  private Object expireTime;

  /**
   * @return The premium
   */
  public Integer getPremium() {
    return premium;
  }

  /**
   * @param premium The premium
   */
  public void setPremium(Integer premium) {
    this.premium = premium;
  }

  /**
   * @return The paid
   */
  public Integer getPaid() {
    return paid;
  }

  /**
   * @param paid The paid
   */
  public void setPaid(Integer paid) {
    this.paid = paid;
  }

  /**
   * @return The startTime
   */
  public Object getStartTime() {
    return startTime;
  }

  /**
   * @param startTime The start_time
   */
  public void setStartTime(Object startTime) {
    this.startTime = startTime;
  }

  /**
   * @return The expireTime
   */
  public Object getExpireTime() {
    return expireTime;
  }

  /**
   * @param expireTime The expire_time
   */
  public void setExpireTime(Object expireTime) {
    this.expireTime = expireTime;
  }

}
