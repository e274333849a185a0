/*
 * Shows a header row with a photo, a name and a line of secondary text, inflated from its own
 * layout and bound by ButterKnife. When built from XML it reads an optional photoSize attribute
 * and resizes the photo to a square of that many pixels. Setters let callers load the photo
 * through Glide and set the two texts directly.
 */
package com.rallalia.cricketpredictions.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.util.ViewUtil;
import com.bumptech.glide.Glide;

public class UserPreviewView extends LinearLayout {
  private static final String TAG = UserPreviewView.class.getSimpleName();

  @Bind(R.id.nameTextView)
  protected TextView nameTextView;

  @Bind(R.id.secondaryTextView)
  protected TextView secondaryTextView;

  @Bind(R.id.photoImageView)
  protected ImageView imageView;

  /**
   * Photo edge length in pixels as read from attributes; only the constructors that take
   * attributes set it.
   */
  protected float userPhotoSize;

  public void setPhotoUrl(String avatar) {
    Glide.with(getContext())
        .load(avatar)
        .into(imageView);
  }

  public void setName(String name) {
    nameTextView.setText(name);
  }

  public void setSecondaryText(CharSequence secondaryText) {
    secondaryTextView.setText(secondaryText);
  }

  /**
   * This constructor has no attributes, so the photo keeps the size given in the layout.
   */
  public UserPreviewView(Context context) {
    super(context);

    View view = inflate(context, R.layout.view_user_preview, this);
    ButterKnife.bind(this, view);
  }

  public UserPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);

    View view = inflate(context, R.layout.view_user_preview, this);
    ButterKnife.bind(this, view);

    readCustomAttrs(context, attrs);
  }

  public UserPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    View view = inflate(context, R.layout.view_user_preview, this);
    ButterKnife.bind(this, view);

    readCustomAttrs(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public UserPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    View view = inflate(context, R.layout.view_user_preview, this);
    ButterKnife.bind(this, view);

    readCustomAttrs(context, attrs);
  }

  /**
   * The TypedArray is recycled in finally, so it is released even if resizing throws.
   */
  protected void readCustomAttrs(Context context, AttributeSet attrs) {
    TypedArray attributes = context.getTheme().obtainStyledAttributes(
        attrs,
        R.styleable.UserPreviewView,
        0, 0
    );

    try {
      // photo size, 56dp by default
      userPhotoSize = attributes.getDimension(R.styleable.UserPreviewView_photoSize, ViewUtil.convertDpToPixel(getContext(), 56));

      // The cast drops the fractional part, so 56.7 pixels becomes 56.
      setPhotoSize((int)userPhotoSize);
    } finally {
      attributes.recycle();
    }
  }

  /**
   * Equal width and height keep the photo square. requestLayout is needed because changing
   * LayoutParams in place does not start a new layout pass. The cast requires the photo's parent
   * to supply LinearLayout params.
   */
  public void setPhotoSize(int userPhotoSize){
    LayoutParams lp = (LayoutParams)imageView.getLayoutParams();
    lp.width = lp.height = userPhotoSize;

    imageView.requestLayout();
  }
}
