/*
 * Asset names are collected with addSound, then load opens each one into a new SoundPool and maps
 * the name to the pool's sound id, which play looks up. load has to come after every addSound,
 * because only the names listed at that moment are loaded.
 */
package in.bravebex.common.framework;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import in.bravebex.common.utils.HLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays short sounds from the assets. Sounds are registered by asset name, then loaded together.
 */
public class SoundManager {
    private static final String TAG = SoundManager.class.getSimpleName();
    private final List<String> assetNames = new ArrayList<>();
    private final Map<String, Integer> soundIds = new HashMap<>();
    private SoundPool soundPool;

    public void addSound(String assetName) {
        assetNames.add(assetName);
    }

    public void load(Context context) {
        soundPool = new SoundPool.Builder().setMaxStreams(assetNames.size()).build();
        for (String assetName : assetNames) {
            try (AssetFileDescriptor descriptor = context.getAssets().openFd(assetName)) {
                // Priority 1; the id the pool returns is stored under the asset name.
                soundIds.put(assetName, soundPool.load(descriptor, 1));
            } catch (IOException e) {
                HLog.logException(TAG, e);
            }
        }
    }

    /**
     * A sound that is not loaded is not played.
     */
    public void play(String assetName) {
        Integer soundId = soundIds.get(assetName);
        if (soundId != null) {
            // Full volume on both channels, priority 1, no repeat, normal speed.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
