package com.solvalio.follow;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Player.videoplayer.VideoSurfaceViewSmall;
import com.android.volley.toolbox.NetworkImageView;
import com.views.SelectableRoundedImageView;

/**
 * Holder for one screen's widget references, tied to a FollowAdapter.
 */
class FansActivityViews {
    final FollowAdapter activity;

    SelectableRoundedImageView coverImage;
    TextView timeInfoText;
    RelativeLayout headerLayout;
    TextView titleText;
    TextView subtitleText;
    LinearLayout emptyLayout;

    Button followButton;
    RelativeLayout bottomLayout;
    SelectableRoundedImageView avatarImage;
    TextView nameText;
    TextView introText;
    ImageView levelIcon;
    ImageView vipIcon;
    TextView videoCountText;
    TextView followCountText;
    TextView fansCountText;

    Button commentButton;
    Button shareButton;
    Button moreButton;
    Button backButton;

    LinearLayout controlBar;
    TextView timeText;
    TextView durationText;
    SeekBar seekBar;
    Button playButton;

    RelativeLayout toolbarLayout;
    TextView viewCountText;
    TextView likeCountText;
    ImageView genderIcon;
    NetworkImageView bannerImage;

    /**
     * The constructor only sets the adapter. Every view field stays null until its owner assigns
     * it.
     */
    VideoSurfaceViewSmall videoView;

    FansActivityViews(FollowAdapter activity) {
        this.activity = activity;
    }
}
