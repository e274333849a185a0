package com.rallalia.cricketpredictions.json.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Account data from the login response. Every field is boxed or a reference, so any missing key
 * stays null rather than taking a default.
 */
public class Data {

  /**
   * Boxed Integer. Assigning getId() to an int unboxes it and throws NullPointerException when
   * "id" was absent.
   */
  @SerializedName("id")
  @Expose
  private Integer id;
  @SerializedName("email")
  @Expose
  private String email;
  @SerializedName("display_name")
  @Expose
  private String displayName;
  /**
   * Object, so the date is left in whatever JSON form it arrives: String, Double or null. No
   * parsing is done here.
   */
  @SerializedName("date_of_birth")
  @Expose
  private Object dateOfBirth;
  /**
   * These three notification values are boxed and may be null. Null-check them before comparing
   * with == against an int.
   */
  @SerializedName("preview_notifications")
  @Expose
  private Integer previewNotifications;
  @SerializedName("prediction_notifications")
  @Expose
  private Integer predictionNotifications;
  @SerializedName("tips_notifications")
  @Expose
  private Integer tipsNotifications;
  @SerializedName("default_odds_format")
  @Expose
  private String defaultOddsFormat;
  /**
   * Null when "membership" is absent, so check it before calling getPremium() or getPaid().
   */
  @SerializedName("membership")
  @Expose
  private Membership membership;
  @SerializedName("avatar_image")
  @Expose
  private String avatarImage;
  /**
   * Null when the response omits "access_token". Nothing here checks its format.
   */
  @SerializedName("access_token")
  @Expose
  private String accessToken;

  /**
   * @return The id
   */
  public Integer getId() {
    return id;
  }

  /**
   * @param id The id
   */
  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * @return The email
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email The email
   */
  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * @return The displayName
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * @param displayName The display_name
   */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /**
   * @return The dateOfBirth
   */
  public Object getDateOfBirth() {
    return dateOfBirth;
  }

  /**
   * @param dateOfBirth The date_of_birth
   */
  public void setDateOfBirth(Object dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }

  /**
   * @return The previewNotifications
   */
  public Integer getPreviewNotifications() {
    return previewNotifications;
  }

  /**
   * @param previewNotifications The preview_notifications
   */
  public void setPreviewNotifications(Integer previewNotifications) {
    this.previewNotifications = previewNotifications;
  }

  /**
   * @return The predictionNotifications
   */
  public Integer getPredictionNotifications() {
    return predictionNotifications;
  }

  /**
   * @param predictionNotifications The prediction_notifications
   */
  public void setPredictionNotifications(Integer predictionNotifications) {
    this.predictionNotifications = predictionNotifications;
  }

  /**
   * @return The tipsNotifications
   */
  public Integer getTipsNotifications() {
    return tipsNotifications;
  }

  /**
   * @param tipsNotifications The tips_notifications
   */
  public void setTipsNotifications(Integer tipsNotifications) {
    this.tipsNotifications = tipsNotifications;
  }

  /**
   * @return The defaultOddsFormat
   */
  public String getDefaultOddsFormat() {
    return defaultOddsFormat;
  }

  /**
   * @param defaultOddsFormat The default_odds_format
   */
  public void setDefaultOddsFormat(String defaultOddsFormat) {
    this.defaultOddsFormat = defaultOddsFormat;
  }

  /**
   * @return The membership
   */
  public Membership getMembership() {
    return membership;
  }

  /**
   * @param membership The membership
   */
  public void setMembership(Membership membership) {
    this.membership = membership;
  }

  /**
   * @return The avatarImage
   */
  public String getAvatarImage() {
    return avatarImage;
  }

  /**
   * @param avatarImage The avatar_image
   */
  public void setAvatarImage(String avatarImage) {
    this.avatarImage = avatarImage;
  }

  /**
   * @return The accessToken
   */
  public String getAccessToken() {
    return accessToken;
  }

  /**
   * @param accessToken The access_token
   */
  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

}
