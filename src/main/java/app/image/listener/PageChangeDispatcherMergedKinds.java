// Not part of the build (tools/exclude.txt, permanent): library code that the decompiler merged into PageChangeDispatcher
// (kind 1, ViewPager2's FragmentStateAdapter lifecycle enforcer, a package-private class of the library).
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs this kind.

import androidx.viewpager2.adapter.c_2;
            case 1 :
                ((c_2) this.target).b(false);
                break;
            case 1 :
                ((c_2) this.target).b(false);
                return;
