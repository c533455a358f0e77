// Not part of the build (tools/exclude.txt, permanent): kinds 2, 3 and 5 of ToolClickListener, which call static click
// helpers that ColorPickerDialog, InputDialog and MenuDialogAdapter do not have (their clicks are lambdas), and kind 4,
// the picker's Done click, which MediaSelectActivity now handles itself (handleFinished; the click listener that
// created this kind is on the permanent list).
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs these kinds.

            2 -> {
                ColorPickerDialog.onPositiveClick(ownerAny as ColorPickerDialog, extraAny as FragmentColorPickerDialogBinding, view)
            }

            3 -> {
                InputDialog.onPositiveClick(ownerAny as InputDialog, extraAny as FragmentInputDialogBinding, view)
            }

            4 -> {
                val activity = ownerAny as MediaSelectActivity
                val fragment = activity.fragment
                // The selection is copied, so later changes in the view model leave the sent list
                // unchanged; it is empty when the fragment or view model is missing.
                val list = fragment?.viewModel?.selectedItems?.let {
                    ArrayList(it)
                } ?: ArrayList()

                val config = extraAny as MediaConfig
                when {
                    // Clipping is offered only for exactly one selected item; any other count,
                    // zero included, returns the list straight away.
                    config.clipping != null && list.size == 1 -> {
                        val clippingConfig = ClippingConfig(config.clipping!!.width, config.clipping!!.height, list[0] as MediaInfo)
                        val intent = Intent(activity, MediaClippingActivity::class.java)
                        intent.putExtra("open_media_clip_config", clippingConfig)
                        activity.resultLauncher.launch(intent)
                    }

                    else -> {
                        val intent = Intent()
                        // This key is the one ImageReduceItemListener reads back in
                        // onActivityResult.
                        intent.putParcelableArrayListExtra("result_media_select", list)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }

            5 -> {
                MenuDialogAdapter.handleItemClick(ownerAny as MenuDialogAdapter.MenuViewHolder, extraAny as MenuDialogAdapter, view)
            }

