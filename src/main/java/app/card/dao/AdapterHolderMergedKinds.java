// Not part of the build (tools/exclude.txt, permanent): library code that the decompiler merged into AdapterHolder (CoordinatorLayout's graph sort, OkHttp's dispatcher, ViewPager2's accessibility actions, emoji2's metadata).
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs these kinds.

import androidx.core.view.b0_2;
import androidx.emoji2.text.o_2;
import androidx.emoji2.text.t_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.j_2;

import binding.AppViewBinding;

import collection.CompactMap;

import http.HttpUtil;
import http.NamedThreadFactory;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import metadata.EmojiItem;
import metadata.EmojiList;

import okhttp3.s_2;

import pool.ObjectPool;

public final class AdapterHolder implements AppViewBinding {
    public final Object insertAdapter;
    public Object updateAdapter;
    public final Object deleteAdapter;
    public Object database;

        // By the UpdateDeleteAdapter indexes, updateAdapter gets the card_record delete and
        // deleteAdapter gets the card_record update.
        this.insertAdapter = new InsertAdapter(database, 0);
        this.updateAdapter = new UpdateDeleteAdapter(database, 0);
        this.deleteAdapter = new UpdateDeleteAdapter(database, 1);

    /**
     * 维护visitedNodes的目的是为了避免重复递归对结果集的影响（拓扑排序结果不唯一），
     * 而维护visitingNodes如果有出度节点也在visitingNodes中的话，这个图是存在环的。
     */
    public void visit(Object node, ArrayList visitedNodes, HashSet visitingNodes) {
        if (visitedNodes.contains(node)) {
            return;

        visitingNodes.add(node);
        //  递归遍历下有向图孩子结点集合的所有元素。
        ArrayList children = (ArrayList) ((CompactMap) this.insertAdapter).getOrDefault(node, null);
        if (children != null) {
            int count = children.size();
            for (int i = 0; i < count; i++) {
                Object children_node = children.get(i);
                visit(children_node, visitedNodes, visitingNodes);
            }
        }
        // The node leaves the current path before it is marked visited, so another branch can
        // reach it later without it being taken for a cycle. It joins visitedNodes only after all
        // its children, so with edges A to B and B to C the list ends C, B, A.
        visitingNodes.remove(node);
        visitedNodes.add(node);
    }

    //  取消应用前调用的所有请求。
    public synchronized void cancelAll() {
        // The three deques come from the int constructor. Only the calls held in deleteAdapter are
        // cancelled here.
        Iterator readyIterator = ((ArrayDeque) insertAdapter).iterator();
        if (!readyIterator.hasNext()) {
            Iterator runningAsyncIterator = ((ArrayDeque) updateAdapter).iterator();
            if (!runningAsyncIterator.hasNext()) {
                for (s_2 call : (ArrayDeque<s_2>) deleteAdapter) {
                    call.a();
                }
                return;
            }
            if (runningAsyncIterator.next() == null) {
                throw null;
            }
            throw new ClassCastException();
        }
        if (readyIterator.next() == null) {
            throw null;
        }
        throw new ClassCastException();
    }

    public void finishCall(s_2 call) {
        ArrayDeque callsDeque = (ArrayDeque) this.deleteAdapter;

        synchronized (this) {
            // Each call must be finished exactly once. A second finish, or a call never added,
            // fails the remove and throws AssertionError.
            if (!callsDeque.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        ArrayList executableCalls = new ArrayList<>();
        synchronized (this) {
            Iterator i = ((ArrayDeque) insertAdapter).iterator();
            while (i.hasNext()) {
                if (i.next() != null) {
                    throw new ClassCastException();
                }

                // Limit the number of concurrent calls (64).
                if (((ArrayDeque) updateAdapter).size() >= 64) {
                    break;
                }
                Iterator runningIterator = ((ArrayDeque) updateAdapter).iterator();
                if (!runningIterator.hasNext()) {
                    i.remove();
                    executableCalls.add(null);
                    ((ArrayDeque) updateAdapter).add(null);
                    continue;
                }
                if (runningIterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
            synchronized (this) {
                ((ArrayDeque) updateAdapter).size();
                ((ArrayDeque) deleteAdapter).size();
            }
        }
        if (executableCalls.size() > 0) {
            if (executableCalls.get(0) != null) {
                throw new ClassCastException();
            }
            //  核心线程数量是0，但最大线程数量是Int的最大值，故闲时的线程都会被回收。
            synchronized (this) {
                if ((ThreadPoolExecutor) database == null) {
                    TimeUnit unit = TimeUnit.SECONDS;
                    SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
                    byte[] byteArray = HttpUtil.BYTE_ARRAY;
                    NamedThreadFactory threadFactory = new NamedThreadFactory("OkHttp Dispatcher", false);
                    database = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
                }
            }
            throw null;
        }
    }

    public void updateAccessibilityActions() {
        ViewPager2 pagerView = (ViewPager2) deleteAdapter;
        b0_2.l(android.R.id.accessibilityActionPageLeft, pagerView);
        b0_2.m(android.R.id.accessibilityActionPageRight, pagerView);
        b0_2.i(0, pagerView);
        b0_2.m(android.R.id.accessibilityActionPageUp, pagerView);
        b0_2.i(0, pagerView);
        b0_2.m(android.R.id.accessibilityActionPageDown, pagerView);
        b0_2.i(0, pagerView);

        // Nothing further is added when there is no adapter, when there are no items, or when s is
        // false.
        if (pagerView.getAdapter() == null) {
            return;
        }
        int itemCount = pagerView.getAdapter().getItemCount();
        if (itemCount == 0 || !pagerView.s) {
            return;
        }
        // 水平布局的情况
        if (pagerView.getOrientation() == 0) {
            // In RTL the next page lies to the left, so the left and right actions swap.
            boolean isRTL = pagerView.h.F() == 1;
            // 处理水平布局RTL和LTR区别
            int nextRes = isRTL ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            int prevRes = isRTL ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
            // Forward needs e below the last index, and backward needs e above 0. With 5 items, an
            // e of 4 gets only backward and an e of 0 gets only forward. database holds j_2(this,
            // 0), used for forward, and insertAdapter holds j_2(this, 1), used for backward.
            if (pagerView.e < itemCount - 1) {
                b0_2.n(pagerView, new NodeAction(nextRes, (String) null), null, (j_2) database);
            }
            if (pagerView.e > 0) {
                b0_2.n(pagerView, new NodeAction(prevRes, (String) null), null, (j_2) insertAdapter);
            }
        } else {
            if (pagerView.e < itemCount - 1) {
                b0_2.n(pagerView, new NodeAction(android.R.id.accessibilityActionPageDown, (String) null), null, (j_2) database);
            }
            if (pagerView.e > 0) {
                b0_2.n(pagerView, new NodeAction(android.R.id.accessibilityActionPageUp, (String) null), null, (j_2) insertAdapter);
            }
        }
    }

    /**
     * Type 5 builds the state used by visit: ObjectPool(10) in database, child lists in
     * insertAdapter, the result list in updateAdapter and the visiting set in deleteAdapter. Every
     * other type builds the three deques used by cancelAll and finishCall. Those leave database
     * null until finishCall creates the executor.
     */
    public AdapterHolder(int adapterType) {
        switch (adapterType) {
            default:
                this.insertAdapter = new ArrayDeque<>();
                this.updateAdapter = new ArrayDeque<>();
                this.deleteAdapter = new ArrayDeque<>();
                break;
            case 5:
                this.database = new ObjectPool(10);
                this.insertAdapter = new CompactMap();
                this.updateAdapter = new ArrayList();
                this.deleteAdapter = new HashSet();
                break;
        }
    }

    public AdapterHolder(ViewPager2 viewPager) {
        this.deleteAdapter = viewPager;
        database = new j_2(this, 0);
        insertAdapter = new j_2(this, 1);
    }

    public AdapterHolder(Typeface typex, EmojiList emojiMetadata) {
        this.deleteAdapter = typex;
        this.database = emojiMetadata;
        this.updateAdapter = new t_2(1024);
        // 读取元数据列表长度
        final int listOffset = emojiMetadata.fieldOffset(6);
        final int emojiCount;
        if (listOffset != 0) {
            final int listPosition = listOffset + emojiMetadata.position;
            final int vectorPosition = ((ByteBuffer) emojiMetadata.buffer).getInt(listPosition) + listPosition;
            emojiCount = ((ByteBuffer) emojiMetadata.buffer).getInt(vectorPosition);
        } else {
            emojiCount = 0;
        }
        // Two chars per emoji. Character.toChars writes one char up to 0xFFFF and a surrogate pair
        // above it, so entry i always owns slots 2i and 2i+1. The second slot stays '\0' for
        // one-char codepoints.
        this.insertAdapter = new char[emojiCount * 2];
        final int listOffset1 = emojiMetadata.fieldOffset(6);
        final int emojiCount1;
        if (listOffset1 != 0) {
            final int listPosition = listOffset1 + emojiMetadata.position;
            final int vectorPosition = ((ByteBuffer) emojiMetadata.buffer).getInt(listPosition) + listPosition;
            emojiCount1 = ((ByteBuffer) emojiMetadata.buffer).getInt(vectorPosition);
        } else {
            emojiCount1 = 0;
        }
        for (int index = 0; index < emojiCount1; index++) {
            final o_2 emoji = new o_2(this, index);
            final EmojiItem item = emoji.b();
            final int codepointOffset = item.fieldOffset(4);
            // A missing codepoint field gives 0.
            final int codepoint = (codepointOffset != 0) ? ((ByteBuffer) item.buffer).getInt(codepointOffset + item.position) : 0;
            Character.toChars(codepoint, (char[]) this.insertAdapter, index * 2);
            final EmojiItem lengthItem = emoji.b();
            final int lengthOffset = lengthItem.fieldOffset(16);
            final int codepointsLength;
            if (lengthOffset != 0) {
                final int lengthPosition = lengthOffset + lengthItem.position;
                final int vectorPosition = ((ByteBuffer) lengthItem.buffer).getInt(lengthPosition) + lengthPosition;
                codepointsLength = ((ByteBuffer) lengthItem.buffer).getInt(vectorPosition);
            } else {
                codepointsLength = 0;
            }
            // The condition checked here is a nonempty codepoint list.
            com.bumptech.glide.e_2.f("invalid metadata codepoint length", codepointsLength > 0);
            final EmojiItem endItem = emoji.b();
            final int endOffset = endItem.fieldOffset(16);
            final int codepointsLength1;
            if (endOffset != 0) {
                final int endPosition = endOffset + endItem.position;
                final int vectorPosition = ((ByteBuffer) endItem.buffer).getInt(endPosition) + endPosition;
                codepointsLength1 = ((ByteBuffer) endItem.buffer).getInt(vectorPosition);
            } else {
                codepointsLength1 = 0;
            }
            // end is the last index of the codepoint list, for example 2 for three codepoints.
            final int end = codepointsLength1 - 1;
            ((t_2) this.updateAdapter).a(emoji, 0, end);
        }
    }
}
