/*
 * Builds and shows a confirmation TipsDialog for clearing either the cache or the resources,
 * depending on kind. Each dialog is shown on the activity's support fragment manager under its own
 * tag.
 */
package app.action

import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.small.R
import com.drameto.small.view.my.setting.StorageActivity
import com.drameto.tools.format
import com.drameto.basis.R as BasisR

class StorageDialogLauncher(val activity: StorageActivity, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Kind 0 asks about the cache, and every other kind asks about the resources.
        when (kind) {
            0,
                -> {
                // The app name is passed twice, as the two format arguments for cache_desc.
                val builder = TipsDialog.Builder()
                    .setTitle(this.activity.getString(R.string.clear_cache))
                    .setMsg(
                        format(
                            R.string.cache_desc,
                            this.activity.getString(R.string.app_name),
                            this.activity.getString(R.string.app_name)
                        )
                    )
                    .setPositive(
                        EaseTextInfo(
                            this.activity.getString(R.string.btn_clean),
                            BasisR.color.md_theme_primary
                        )
                    )
                // A separate tag per dialog lets the fragment manager tell the cache dialog apart
                // from the resources dialog.
                builder.show(this.activity.getSupportFragmentManager(), "tag_clean_cache")
            }

            else -> {
                val builder2 = TipsDialog.Builder()
                    .setTitle(this.activity.getString(R.string.clear_resources))
                    .setMsg(format(R.string.resources_desc, this.activity.getString(R.string.app_name)))
                    .setPositive(
                        EaseTextInfo(
                            this.activity.getString(R.string.btn_clean),
                            BasisR.color.md_theme_error
                        )
                    )
                builder2.show(this.activity.getSupportFragmentManager(), "tag_clean_resources")
            }
        }
    }
}
