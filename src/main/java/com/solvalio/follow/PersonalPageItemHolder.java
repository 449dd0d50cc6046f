/*
 * Bundles the widget references of one personal-page row, grouped by blank lines into a publisher
 * header, a profile with follow button and counts, action buttons, playback controls and a player
 * area with an inline video view.
 */
package com.solvalio.follow;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Player.videoplayer.VideoSurfaceViewSmall;
import com.android.volley.toolbox.NetworkImageView;
import com.joooonho.SelectableRoundedImageView;

/**
 * Holder for one row's widget references, tied to a FollowAdapter.
 */
class PersonalPageItemHolder {
    /**
     * Final, so each holder stays bound to the adapter it was built with.
     */
    final FollowAdapter adapter;

    SelectableRoundedImageView publisherAvatarImage;
    TextView timeInfoText;
    RelativeLayout publisherLayout;
    TextView playCountText;
    TextView publisherNameText;
    LinearLayout videoLayout;

    Button followButton;
    RelativeLayout snapshotLayout;
    SelectableRoundedImageView avatarImage;
    TextView nameText;
    TextView introText;
    ImageView videoQrIcon;
    ImageView fullScreenIcon;
    TextView videoCountText;
    TextView followCountText;
    TextView fansCountText;

    Button commentButton;
    Button favoriteButton;
    Button fullScreenButton;
    Button coverPlayButton;

    /**
     * Playback group: time and duration labels, seek bar and play button.
     */
    LinearLayout detailLayout;
    TextView timeText;
    TextView durationText;
    SeekBar seekBar;
    Button playButton;

    RelativeLayout playerLayout;
    TextView addressText;
    TextView descriptionText;
    ImageView userQrIcon;
    NetworkImageView bannerImage;

    /**
     * The constructor only sets the adapter. Every view field stays null until its owner assigns
     * it.
     */
    VideoSurfaceViewSmall videoView;

    /**
     * Package-private, so only classes in com.solvalio.follow can create holders.
     */
    PersonalPageItemHolder(FollowAdapter adapter) {
        this.adapter = adapter;
    }
}
