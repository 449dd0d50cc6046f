package com.Player.videoplayer;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.views.SelectableRoundedImageView;

/**
 * Caches the views of one list row so the adapter can skip looking them up again. The public
 * fields are read and written by VideoAdapter.
 */
class VideoItemViewHolder
{

    public RelativeLayout bottomLayout;

    public Button actionButton;

    public TextView sizeView;

    public TextView positionView;

    public SeekBar seekBar;

    public ImageView leftIcon;

    public ImageView rightIcon;

    final VideoAdapter owner;

    public RelativeLayout topLayout;

    TextView durationView;

    Button deleteButton;

    RelativeLayout rootLayout;

    Button shareButton;

    VideoSurfaceViewSmall surfaceView;

    TextView titleView;

    SelectableRoundedImageView thumbnail;

    TextView labelView;

    NetworkImageView networkImage;

    TextView elapsedView;

    TextView totalTimeView;
    Button playButton;
    Button pauseButton;

    VideoItemViewHolder(VideoAdapter adapter)
    {
        owner = adapter;
    }

}
