/*
 * Binds player_contents, a FrameLayout root holding channel details, a channel list, server chips,
 * message and info texts, ad containers, a progress bar and an included error layout. The error
 * layout is wrapped in its own ErrorLayoutBinding. bind checks twenty children in a fixed order
 * and throws a NullPointerException naming the first missing ID. Sixteen of them are kept in
 * public final fields; ChannelsDescription, live, live_txt and related are only required to exist.
 * inflate builds the tree and always routes through bind, so a binding is never returned with a
 * null field.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.telsato.ghiklmn.R;
import com.telsato.ghiklmn.helpers.SquareImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerContentsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout adBanner;

  /**
   * Typed with the project's helpers.SquareImageView, so the layout must declare that class under
   * ad_custom, or bind's cast fails.
   */
  public final SquareImageView adCustom;

  public final LinearLayout channelDetails;

  public final CircleImageView channelImage;

  public final TextView channelsCat;

  public final RecyclerView channelsRecycler;

  public final TextView channelsTitle;

  public final LinearLayout contentPlayer;

  /**
   * A nested binding over the included error view, built by ErrorLayoutBinding.bind during this
   * class's bind.
   */
  public final ErrorLayoutBinding errorLyPlayer;

  public final TextView infoTxt;

  public final HorizontalScrollView messageContainer;

  public final LinearLayout nativeAd;

  public final ProgressBar progressContent;

  public final ChipGroup serversContainer;

  public final ImageButton shareBtnPlayer;

  public final TextView txtMessage;

  /**
   * The sixteen children follow the root in field order. errorLyPlayer takes the nested
   * ErrorLayoutBinding, not the raw view. Many arguments share LinearLayout or TextView types, so
   * misordering compiles but swaps views.
   */
  public PlayerContentsBinding(FrameLayout rootView,
      LinearLayout adBanner, SquareImageView adCustom,
      LinearLayout channelDetails, CircleImageView channelImage,
      TextView channelsCat, RecyclerView channelsRecycler,
      TextView channelsTitle, LinearLayout contentPlayer,
      ErrorLayoutBinding errorLyPlayer, TextView infoTxt,
      HorizontalScrollView messageContainer, LinearLayout nativeAd,
      ProgressBar progressContent, ChipGroup serversContainer,
      ImageButton shareBtnPlayer, TextView txtMessage) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adCustom = adCustom;
    this.channelDetails = channelDetails;
    this.channelImage = channelImage;
    this.channelsCat = channelsCat;
    this.channelsRecycler = channelsRecycler;
    this.channelsTitle = channelsTitle;
    this.contentPlayer = contentPlayer;
    this.errorLyPlayer = errorLyPlayer;
    this.infoTxt = infoTxt;
    this.messageContainer = messageContainer;
    this.nativeAd = nativeAd;
    this.progressContent = progressContent;
    this.serversContainer = serversContainer;
    this.shareBtnPlayer = shareBtnPlayer;
    this.txtMessage = txtMessage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlayerContentsBinding inflate(LayoutInflater inflater) {
    // With a null parent and attaching off, the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static PlayerContentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, so bind always receives the FrameLayout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.player_contents, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one missing ID is reported per call. For example, if both ad_banner and channel_details
   * are absent, the second lookup breaks with id equal to R.id.ad_banner, and channel_details is
   * never examined.
   */
  public static PlayerContentsBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked for presence only. No field or constructor argument receives this view.
      id = R.id.ChannelsDescription;
      LinearLayout channelsDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelsDescription == null) {
        break missingId;
      }

      id = R.id.ad_banner;
      LinearLayout adBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ad_custom;
      // A view of another class under ad_custom throws ClassCastException here, before the null
      // test.
      SquareImageView adCustom = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (adCustom == null) {
        break missingId;
      }

      id = R.id.channel_details;
      LinearLayout channelDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelDetails == null) {
        break missingId;
      }

      id = R.id.channelImage;
      CircleImageView channelImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channelsCat;
      TextView channelsCat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelsCat == null) {
        break missingId;
      }

      id = R.id.channelsRecycler;
      RecyclerView channelsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (channelsRecycler == null) {
        break missingId;
      }

      id = R.id.channelsTitle;
      TextView channelsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelsTitle == null) {
        break missingId;
      }

      id = R.id.content_player;
      LinearLayout contentPlayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentPlayer == null) {
        break missingId;
      }

      id = R.id.error_ly_player;
      // Fetched as a plain View because ErrorLayoutBinding.bind consumes it on the next step.
      View errorLyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (errorLyPlayer == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before info_txt and the later IDs
      // are looked up.
      ErrorLayoutBinding errorLyPlayerBinding = ErrorLayoutBinding.bind(errorLyPlayer);

      id = R.id.info_txt;
      TextView infoTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      // live, live_txt and related, further down, are required like the others, but none is passed
      // to the constructor.
      id = R.id.live;
      LinearLayout live = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.live_txt;
      TextView liveTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveTxt == null) {
        break missingId;
      }

      id = R.id.message_container;
      HorizontalScrollView messageContainer = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.native_ad;
      LinearLayout nativeAd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.progress_content;
      ProgressBar progressContent = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.related;
      TextView related = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (related == null) {
        break missingId;
      }

      id = R.id.servers_container;
      ChipGroup serversContainer = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (serversContainer == null) {
        break missingId;
      }

      id = R.id.share_btn_player;
      ImageButton shareBtnPlayer = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareBtnPlayer == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The FrameLayout cast throws
      // ClassCastException if the layout root has another type.
      return new PlayerContentsBinding((FrameLayout) rootView, adBanner, adCustom,
          channelDetails, channelImage, channelsCat, channelsRecycler, channelsTitle,
          contentPlayer, errorLyPlayerBinding, infoTxt, messageContainer, nativeAd, progressContent,
          serversContainer, shareBtnPlayer, txtMessage);
    }
    // id still holds the ID assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
