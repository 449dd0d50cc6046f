package com.solvalio.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.widget.ListView;

import com.Player.motion.Near720Orientation;
import com.solvalio.AppTestBase;
import com.solvalio.home.HomeSquareGridActivity;
import com.solvalio.login.UserSession;
import com.solvalio.pano.R;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Amy, logged in on wifi, follows Bob; the player's view state starts as on a fresh start. */
abstract class PlayerTestBase extends AppTestBase {
	final Context context = RuntimeEnvironment.getApplication();
	String amy, bob;
	HomeSquareGridActivity home;
	final List<MediaPlayer> players = new ArrayList<>();
	SensorManager sensors;
	final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

	@Before
	public void loggedInOnWifi() {
		network(ConnectivityManager.TYPE_WIFI);
		amy = server.store.addUser("amy", "pw", "Amy");
		bob = server.store.addUser("bob", "pw", "Bob");
		UserSession.getInstance().saveLogin(context, "amy", "pw", amy);
		// A call in the wrong state fails as on a device, where the shadow would let it pass.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			players.add(player);
		});
		GlCalls.log.clear();
		GlCalls.samplers.clear();
		sensors = context.getSystemService(SensorManager.class);
		shadowOf(sensors).addSensor(accelerometer);
		shadowOf(sensors).addSensor(magnetic);
		Near720Orientation.setOrientation(new float[3]);
		if (Near720Orientation.isEnabled()) {
			Near720Orientation.toggleEnabled();
		}
	}

	/** Connected through wifi or mobile, with the type name the players read. */
	void network(int type) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	/** Bob publishes a 60 s video of each type (the list shows the newest first); the launcher's attention tab. */
	ListView attentionTab(int... types) throws IOException {
		for (int type : types) {
			server.store.addVideo(bob, "v" + type, "files/v" + type + ".mp4", type, 60);
		}
		new URL(server.baseUrl() + "1/relation/user/follow?cur_user_id=" + amy + "&user_id=" + bob).openStream().close();
		home = Robolectric.buildActivity(HomeSquareGridActivity.class).setup().get();
		home.findViewById(R.id.id_tab_attention).performClick();
		ListView list = home.findViewById(R.id.myFollowVideoLV);
		waitFor(() -> list.getCount() == types.length);
		shadowOf(list).populateItems();
		return list;
	}

	/** The device held upright, facing a magnetic field: the sensors report it. */
	void holdUpright() {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 9.8f, 0}).setTimestamp(1).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] {0, 20, -40}).setTimestamp(2).build());
	}

	static DataSource source(String url) {
		return DataSource.toDataSource(url);
	}

	MediaPlayer lastPlayer() {
		return players.get(players.size() - 1);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Device time passes (the player's position moves with it). */
	static void play(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
