// Not part of the build (tools/exclude.txt, permanent): a kind of the older version's home screen (drawer header text,
// paged recent list, empty views), which the current IndexActivity and IndexBinding do not have.
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs this kind.

            23 -> {
                (target as IndexBinding).contentLayout.navigationLayout.container.getChildAt(0).findViewById<TextView>(R.id.tv_time_desc).text = value as String?
            }
