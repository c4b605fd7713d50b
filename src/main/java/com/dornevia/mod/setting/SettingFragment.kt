/*
 * Drives the settings screen: it hooks the toolbar to the navigation controller, binds the
 * lock-screen calling switch to LocalStorage, and opens the system notification or date settings
 * on tap. initListener uses the lateinit toolbar, so initView must have run first. The
 * notification status label is refreshed on every resume, so a change made in system settings
 * shows up when the user comes back.
 */
package com.dornevia.mod.setting

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.setting.databinding.SettingFragmentBinding
import com.google.android.material.appbar.MaterialToolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import androidx.navigation.ui.NavigationUI

class SettingFragment : BaseFragmentBinding<SettingFragmentBinding>(SettingFragmentBinding::inflate) {
    private lateinit var toolbar: MaterialToolbar
    private val localStorage: LocalStorage by inject()


    override fun initView(view: View) {
        toolbar = view.findViewById(R.id.toolbar)

        // nav toolbar
        (activity as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            NavigationUI.setupActionBarWithNavController(
                requireActivity() as AppCompatActivity,
                NavHostFragment.findNavController(this@SettingFragment))
        }
        // Set after NavigationUI has been attached, so this title replaces any label the
        // controller applied.
        toolbar.setTitle(getString(R.string.setting_title))

        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write back to storage.
        binding.switchCallingOnLockScreen.isChecked = localStorage.isShowCallingOnLockScreen

        binding.switchCallingOnLockScreen.setOnCheckedChangeListener { _, isChecked ->
            localStorage.isShowCallingOnLockScreen = isChecked
        }
    }

    /**
     * Returns nothing; it reads the current notification permission and shows on or off in the
     * status label, in green or red.
     */
    private fun isNotificationEnabled(context: Context) {
        val notificationCompat = NotificationManagerCompat.from(context)
        val areNotificationsEnabled = notificationCompat.areNotificationsEnabled()
        binding.notificationStatus.text = getString(if (areNotificationsEnabled) R.string.notification_on else R.string.notification_off)
        binding.notificationStatus.setTextColor(ContextCompat.getColor(context,if (areNotificationsEnabled) R.color.green_500 else R.color.red_600))
    }

    private fun openAppNotificationSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        // API 26 and above take the package through the platform extra; older versions get the
        // package name and uid under plain string keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // for Android 8 and above
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            // for older versions
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        context.startActivity(intent)
    }

    private fun openDateTimeSettings() {
        startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }

    override fun initListener() {
        toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        binding.notificationItemMenu.setOnClickListener {
            // The null check skips the tap if the fragment is no longer attached; all three
            // notification views open the same screen.
            activity?.let { openAppNotificationSettings(it) }
        }
        binding.notificationText.setOnClickListener {
            activity?.let { openAppNotificationSettings(it) }
        }
        binding.notificationStatus.setOnClickListener {
            activity?.let { openAppNotificationSettings(it) }
        }

        binding.dateTimeSetting.setOnClickListener {
            openDateTimeSettings()
        }
    }

    override fun initObserve() {
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on each resume because the user may have changed the permission in the
        // settings screen opened above.
        context?.let { isNotificationEnabled(it) }
    }
}
