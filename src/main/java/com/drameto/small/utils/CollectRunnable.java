/*
 * Runnable that reports a change to one Collect through ToolRegistry.sendCollectChange, picking
 * the code from kind.
 */
package com.drameto.small.utils;

import com.drameto.small.entity.db.Collect;

public final class CollectRunnable implements Runnable{

    public final Collect collect;

    public final int kind;

    public CollectRunnable(Collect collect,int kind) {
        this.kind = kind;
        this.collect = collect;
    }

    @Override
    public final void run() {
        // Kind 0 sends code 101; any other kind, such as 1 or -1, sends 103.
        switch(kind){
            case 0:
                ToolRegistry.sendCollectChange(collect, 101);
                break;
            default:
                ToolRegistry.sendCollectChange(collect, 103);
                break;
        }
    }
}
