/*
 * onCreate starts the remote video service, registers a skybox, shows a non-dismissible remote
 * video search scene, and queues three sounds to load. onDestroy releases the scene manager before
 * the base teardown.
 */
package `in`.bravebex.launcher

import android.content.Intent
import android.os.Bundle
import `in`.bravebex.common.framework.SceneActivity
import `in`.bravebex.youtube.RemoteVideoSourceConfiguration
import `in`.bravebex.youtube.scenes.RemoteVideoSearchScene
import `in`.bravebex.youtube.service.RemoteVideoApiService

open class MainActivity: SceneActivity(FakeTrackerImplementation()) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startService(Intent(applicationContext, RemoteVideoApiService::class.java))

        getResourcesManager().addSkybox(R.drawable.skybox_whand_left, R.drawable.skybox_whand_right, R.drawable.skybox_whand_tn, "http://www.geforce.com/hardware/technology/ansel/ansel-image-gallery")

        val scene = RemoteVideoSearchScene(getSceneManager(), getResourcesManager(), getSoundManager())
        scene.setSourceConfiguration(RemoteVideoSourceConfiguration(2, 1))
        // A non-dismissible scene keeps the search scene as the screen shown on launch.
        scene.setDismissible(false)
        getSceneManager().show(scene)

        val soundManager = getSoundManager()
        soundManager.addSound("click.mp3")
        soundManager.addSound("click2.mp3")
        soundManager.addSound("camera_click.ogg")
        // All sounds are registered first, then loaded together with this activity as context.
        soundManager.load(this)
    }

    override fun onDestroy() {
        // The scene manager is released before super.onDestroy runs the base teardown.
        getSceneManager().release()
        super.onDestroy()
    }


}
