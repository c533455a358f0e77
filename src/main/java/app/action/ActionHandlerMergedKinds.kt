// Not part of the build (tools/exclude.txt, permanent): a kind of the older version's home screen (drawer header text,
// paged recent list, empty views), which the current IndexActivity and IndexBinding do not have.
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs this kind.

            5,
                -> {
                val collection2 = p1 as List<*>
                // 8 and 0 are View.GONE and View.VISIBLE, and both views always get the same
                // value.
                if (collection2.isEmpty()) {
                    (this.target as IndexBinding).emptyView.visibility = 8
                    this.target.emptyTipView.visibility = 8
                } else {
                    (this.target as IndexBinding).emptyView.visibility = 0
                    this.target.emptyTipView.visibility = 0
                }
                (this.owner as IndexActivity).recentAdapter.submitList(collection2)
            }
