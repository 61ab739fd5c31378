package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.q;
import com.google.firebase.components.w;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reports which heartbeats are due for a given SDK name. Storage is reached through a provider and
 * read on each call.
 */
public class d_2 implements f_2 {
    private static final ThreadFactory c_3 = c.a();
    private com.google.firebase.n.b<g_2> a_4;
    private final Executor b_3;

    /**
     * No core threads and at most one worker: a thread starts on demand and ends after 30 idle
     * seconds. The queue is unbounded.
     */
    d_2(Context context, Set<e_2> set) {
        this(new w(com.google.firebase.m.a.a(context)), set,
                new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), c_3));
    }

    d_2(com.google.firebase.n.b<g_2> storageProvider, Set<e_2> set, Executor executor) {
        this.a_4 = storageProvider;
        this.b_3 = executor;
    }

    public static com.google.firebase.components.d_2<f_2> b() {
        com.google.firebase.components.d_2.b builder = com.google.firebase.components.d_2.a(f_2.class);
        builder.b(q.i(Context.class));
        builder.b(q.j(e_2.class));
        builder.e(b.b());
        return builder.c();
    }

    static f_2 access$000(com.google.firebase.components.e_2 container) {
        return new d_2(container.a(Context.class), container.b(e_2.class));
    }

    static g_2 access$100(Context context) {
        return g_2.a(context);
    }

    static Thread access$200(Runnable runnable) {
        // Named thread, so heartbeat work can be identified in thread dumps.
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public f_2.a a(String s) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean sdkHeartBeat = a_4.get().d(s, currentTimeMillis);
        boolean globalHeartBeat = a_4.get().c(currentTimeMillis);
        if (sdkHeartBeat && globalHeartBeat) {
            return f_2.a.COMBINED;
        }
        if (globalHeartBeat) {
            return f_2.a.GLOBAL;
        }
        if (sdkHeartBeat) {
            return f_2.a.SDK;
        }
        return f_2.a.NONE;
    }
}
