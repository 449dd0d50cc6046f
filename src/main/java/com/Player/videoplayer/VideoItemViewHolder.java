/*
 * Keeps the views of one list row together, so VideoAdapter can fill a reused row without looking
 * each view up again. Fields are set from outside, because the constructor stores only the
 * adapter.
 */
package com.Player.videoplayer;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.joooonho.SelectableRoundedImageView;

class VideoItemViewHolder
{

    public RelativeLayout snapshotLayout;

    public Button actionButton;

    public TextView endTimeView;

    public TextView curTimeView;

    public SeekBar seekBar;

    public ImageView qrCodeIcon;

    public ImageView fullScreenIcon;

    /**
     * The adapter this row belongs to, fixed at construction.
     */
    final VideoAdapter owner;

    public RelativeLayout playerLayout;

    TextView nicknameView;

    Button favoriteButton;

    RelativeLayout userLayout;

    Button commentButton;

    /**
     * The row's own small video surface, separate from the full-screen VideoSurfaceView.
     */
    VideoSurfaceViewSmall surfaceView;

    TextView sortValueView;

    SelectableRoundedImageView avatarView;

    TextView descriptionView;

    NetworkImageView snapshotView;

    TextView pubTimeView;

    TextView addressView;
    Button playButton;
    Button fullScreenButton;

    VideoItemViewHolder(VideoAdapter adapter)
    {
        owner = adapter;
    }

}
