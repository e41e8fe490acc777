/*
 * Shows the face-capture help screen: a spoken introduction plays first, and when it finishes a
 * guide video replaces the placeholder image. During playback two handler loops run, one copying
 * the video position into both seek bars every 100 ms and one collapsing the full controls back to
 * the thin automatic bar every 4 seconds. Pause, resume and mute buttons drive the video and the
 * music stream volume. The understand button stays disabled until enableUnderstandButton runs; it
 * then notifies the host through UnderstandCallback and stops all playback. onPause, onResume and
 * onDestroyView keep the voice player, the video and the handler loops in step with the fragment
 * lifecycle.
 */
package app.ekyc2;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.ekyc.resources.AppResources;
import app.ekyc.resources.ColorIds;
import app.ekyc.resources.DrawableIds;
import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import app.lottie.StringBuilderFactory;
import app.ui4.BaseSdkActivity;
import app.verify.AppConfig;
import app.verify.AppUtils;

public class VideoGuideFragment extends BaseGuideFragment {

	public VideoView videoView;
	public LinearLayout understandButton;
	public FrameLayout placeholder;
	public TextView messageText;
	public MediaPlayer voicePlayer;
	public ImageView pauseButton;
	public ImageView volumeButton;
	public ImageView resumeButton;
	public SeekBar seekBar;
	public SeekBar autoSeekBar;
	public TextView rotateHintText;
	public LinearLayout seekBarProgressLayout;
	/**
	 * The understand button casts this to UnderstandCallback when tapped, so whatever is stored
	 * here must implement it.
	 */
	public BaseSdkActivity navigator;
	/**
	 * Runs progressTask and hideSeekBarTask; onDestroyView removes both from it.
	 */
	public Handler handler = new Handler();

	public AudioManager audioManager;
	/**
	 * Starts at 1, so the first tap on the volume button is odd and mutes.
	 */
	public int volumeToggleCount = 1;
	/**
	 * Stream volume saved when muting and restored on the next tap.
	 */
	public int savedVolume = 0;
	public LinearLayout stopLayout;

	public static final int INITIAL_STATE = 0;

	/**
	 * Debounced through shouldIgnoreClick; after notifying the host it releases the voice player
	 * and stops the video so neither keeps playing.
	 */
	public View.OnClickListener understandListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (shouldIgnoreClick()) {
				return;
			}

			if (view.getId() == ViewId.btnUnderstand) {
				if (navigator != null) {
					((UnderstandCallback) navigator).onUnderstand();
				}
				if (voicePlayer != null) {
					releasePlayer();
				}

				if (videoView != null) {
					videoView.stopPlayback();
				}
			}
		}
	};
	public View.OnClickListener controlListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int id = view.getId();

			// Only one of the pause and resume icons is visible at a time, and each tap swaps
			// them.
			if (id == ViewId.imgPause) {
				pauseButton.setVisibility(View.GONE);
				resumeButton.setVisibility(View.VISIBLE);
				if (videoView != null && videoView.isPlaying()) {
					videoView.pause();
				}
			} else if (id == ViewId.imgVolumn) {
				audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
				// Even toggle count restores the volume, odd count mutes.
				if (volumeToggleCount % 2 == 0) {
					// A stream that was already silent when muted comes back at 12, so unmuting is
					// audible. Example: with volume 7, the first tap saves 7 and mutes, and the
					// second restores 7.
					if (savedVolume == 0) {
						savedVolume = 12;
					}
					volumeButton.setImageResource(DrawableIds.ic_volumn);
					// Flags of 0 change the volume without showing the system volume panel.
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
				} else {
					savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					volumeButton.setImageResource(DrawableIds.ic_mute);
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				}
				volumeToggleCount++;
			} else if (id == ViewId.imgResume) {
				videoView.start();
				pauseButton.setVisibility(View.VISIBLE);
				resumeButton.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.fragment_help_3d, container, false);

		this.videoView = (VideoView) root.findViewById(ViewId.videoView);
		this.understandButton = (LinearLayout) root.findViewById(ViewId.btnUnderstand);
		understandButton.setEnabled(false);
		this.placeholder = (FrameLayout) root.findViewById(ViewId.placeholder);
		this.messageText = root.findViewById(ViewId.text);
		this.seekBarProgressLayout = (LinearLayout) root.findViewById(ViewId.llSeekBarProgress);
		seekBarProgressLayout.setVisibility(View.GONE);
		this.pauseButton = root.findViewById(ViewId.imgPause);
		this.volumeButton = root.findViewById(ViewId.imgVolumn);
		this.resumeButton = root.findViewById(ViewId.imgResume);
		this.seekBar = root.findViewById(ViewId.seekbar);
		this.autoSeekBar = root.findViewById(ViewId.seekbarAuto);
		// Multiplying by white keeps each channel, and adding white pushes it to the 255 cap, so
		// the drawables render solid white: a channel of 40 becomes min(40 + 255, 255) = 255.
		LightingColorFilter colorFilter = new LightingColorFilter(getResources().getColor(ColorIds.md_white), getResources().getColor(ColorIds.md_white));
		seekBar.getProgressDrawable().setColorFilter(colorFilter);
		seekBar.getThumb().setColorFilter(colorFilter);

		autoSeekBar.getProgressDrawable().setColorFilter(colorFilter);
		// Without a thumb, the automatic bar only displays progress.
		autoSeekBar.setThumb(null);

		understandButton.setOnClickListener(this.understandListener);
		pauseButton.setOnClickListener(this.controlListener);
		volumeButton.setOnClickListener(this.controlListener);
		resumeButton.setOnClickListener(this.controlListener);

		stopLayout = (LinearLayout) root.findViewById(ViewId.llTradeMarkStop);

		this.rotateHintText = (TextView) root.findViewById(ViewId.txtHelpRotate);
		// A pageIndexB of 1 selects the plain face assets; any other value selects the 3D ones,
		// here and in the video choice below.
		if (AppConfig.pageIndexB == 1) {
			placeholder.setBackgroundResource(DrawableIds.placeholder);
			rotateHintText.setText(getString(StringIds.rotate_face));
		} else {
			rotateHintText.setText(getString(StringIds.roate_face_3d));
			placeholder.setBackgroundResource(DrawableIds.placeholder_3d);
		}

		if (AppConfig.offlineMode) {
			// The stop layout's width comes from AppConfig.jpegQuality and its height from
			// AppConfig.timeoutSeconds, both passed through AppUtils.dpToPx.
			stopLayout.getLayoutParams().width = AppUtils.dpToPx(AppConfig.jpegQuality);
			stopLayout.getLayoutParams().height = AppUtils.dpToPx(AppConfig.timeoutSeconds);
		}

		if (AppConfig.uploadDone) {
			enableUnderstandButton();
		}

		if (!AppConfig.uploading) {
			stopLayout.setVisibility(View.VISIBLE);
			if (AppConfig.offlineMode && !AppUtils.isBlank(AppConfig.errorMessage)) {
				AppUtils.loadBackgroundOnUiThread(getActivity(), stopLayout, AppConfig.errorMessage);
			}
		} else {
			// INVISIBLE rather than GONE, so the stop layout still keeps its space while
			// uploading.
			stopLayout.setVisibility(View.INVISIBLE);
		}

		String videoName = "";
		// Only "en" selects an _en video; a blank or unrecognised code takes the last branch on
		// each side.
		if (AppConfig.pageIndexB == 1) {
			if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
				videoName = "guide_video_face";
			} else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
				videoName = "guide_video_face_en";
			} else {
				videoName = "guide_video_face";
			}
		} else {
			if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
				videoName = "guide_video_face_3d";
			} else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
				videoName = "guide_video_face_3d_en";
			} else {
				videoName = "guide_video_face";
			}
		}
		String videoPath = StringBuilderFactory.create("android.resource://").append(getActivity().getPackageName()).append("/raw/").append(videoName).toString();

		this.videoView.setVideoURI(Uri.parse(videoPath));
		this.videoView.setDrawingCacheEnabled(true);
		this.videoView.requestFocus();
		this.videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
		this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
		this.videoView.setOnTouchListener(new VideoTouchListener(this));
		// The video is not started here; it starts when the voice guide completes.
		playVoiceGuide();
		return root;
	}

	// Plays the spoken introduction; the guide video starts once it finishes.
	public final void playVoiceGuide() {
		try {
			// Any failure while creating or starting the player is swallowed, and "vi" and
			// unrecognised codes share the voice_start_guide clip.
			if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("vi")) {
				voicePlayer = MediaPlayer.create(getActivity(), AppResources.voice_start_guide);
			} else if (!AppUtils.isBlank(AppConfig.languageCode) && AppConfig.languageCode.equals("en")) {
				voicePlayer = MediaPlayer.create(getActivity(), AppResources.voice_start_guide_en);
			} else {
				voicePlayer = MediaPlayer.create(getActivity(), AppResources.voice_start_guide);
			}

			voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			voicePlayer.start();
		} catch (Exception e) {
		}

		// Chains the two media: hide the placeholder, start the video, free the voice player, then
		// show the full controls and hide the thin bar.
		voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public final void onCompletion(MediaPlayer mp) {
				VideoGuideFragment.this.placeholder.setVisibility(View.GONE);
				VideoGuideFragment.this.videoView.start();
				releasePlayer();
				seekBarProgressLayout.setVisibility(View.VISIBLE);
				autoSeekBar.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Must run only while voicePlayer is non-null; each caller checks this or runs from that
	 * player's own completion callback. Setting it to null afterwards makes the later null checks
	 * skip the released player.
	 */
	public final void releasePlayer() {
		voicePlayer.stop();
		voicePlayer.reset();
		voicePlayer.release();
		voicePlayer = null;
	}

	public Runnable progressTask = new Runnable() {

		@Override
		public final void run() {
			// Position and both maxima are in milliseconds, so at 15000 ms of a 30000 ms video
			// both bars sit halfway.
			long currentPosition = videoView.getCurrentPosition();
			seekBar.setProgress((int) currentPosition);
			autoSeekBar.setProgress((int) currentPosition);
			// Reposts itself, so it loops every 100 ms until onDestroyView removes it.
			handler.postDelayed(this, 100L);
		}
	};

	public Runnable hideSeekBarTask = new Runnable() {

		@Override
		public final void run() {
			// The visibility change is routed through runOnUiThread, and the task reposts itself
			// every 4 seconds until removed, so the full controls keep collapsing back to the thin
			// bar.
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public final void run() {
					seekBarProgressLayout.setVisibility(View.GONE);
					autoSeekBar.setVisibility(View.VISIBLE);
				}
			});
			handler.postDelayed(this, 4000L);
		}
	};

	/**
	 * Sizes both bars to the video's duration and starts both loops. VideoView reports a duration
	 * only once the video is prepared, and each call posts the loops again, so a second call would
	 * run each loop twice.
	 */
	public static void startProgressTracking(VideoGuideFragment fragment) {
		fragment.seekBar.setProgress(0);
		fragment.seekBar.setMax(fragment.videoView.getDuration());
		fragment.autoSeekBar.setProgress(0);
		fragment.autoSeekBar.setMax(fragment.videoView.getDuration());
		fragment.handler.postDelayed(fragment.progressTask, 100L);
		fragment.handler.postDelayed(fragment.hideSeekBarTask, 4000L);
	}

	public final void enableUnderstandButton() {
		understandButton.setEnabled(true);
		messageText.setText(getResources().getString(StringIds.str_understand));
		understandButton.setBackground(getResources().getDrawable(DrawableIds.rounded_background_green_btn));
		messageText.setTextColor(getResources().getColor(ColorIds.md_blue));

		if (AppConfig.offlineMode) {

// A colour int with an alpha of 0x80 or more is negative (opaque black 0xFF000000 is -16777216),
// so this override applies only when both countA and countB hold such colours: countA fills the
// button and countB colours the text.
if(AppConfig.countA < 0 && AppConfig.countB < 0) {
	messageText.setTextColor(AppConfig.countB);
	// The cast requires the rounded_background_green_btn drawable to be a shape drawable.
	GradientDrawable shapeDrawable = (GradientDrawable)understandButton.getBackground();
	shapeDrawable.setColor(AppConfig.countA);
	messageText.setTextColor(AppConfig.countB);
}
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (voicePlayer != null) {
			releasePlayer();
		}

		if (videoView != null) {
			videoView.stopPlayback();
		}

		// Removing both tasks stops the loops from touching views of a destroyed layout.
		if (handler != null) {
			handler.removeCallbacks(progressTask);
			handler.removeCallbacks(hideSeekBarTask);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (voicePlayer != null) {
			// Pausing rather than releasing lets onResume continue the voice from the same point.
			voicePlayer.pause();
		}

		if (videoView != null) {
			// suspend frees the video's playback resources, and the resume call in onResume
			// reopens it.
			videoView.suspend();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (voicePlayer != null) {
			voicePlayer.start();
		}
		if (videoView != null) {
			// The video resumes; the voice player paused in onPause continues above.
			videoView.resume();
		}
	}

	/**
	 * Must be implemented by the object in navigator for the understand button to report back.
	 */
	public interface UnderstandCallback {
		void onUnderstand();
	}
}
