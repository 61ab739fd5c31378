package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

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
    private static final ThreadFactory c_3 = d_2::access$200;
    private Provider<g_2> a_4;
    private final Executor b_3;

    /**
     * No core threads and at most one worker: a thread starts on demand and ends after 30 idle
     * seconds. The queue is unbounded.
     */
    d_2(Context context, Set<e_2> set) {
        this(new Lazy<>(() -> access$100(context)), set,
                new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), c_3));
    }

    d_2(Provider<g_2> storageProvider, Set<e_2> set, Executor executor) {
        this.a_4 = storageProvider;
        this.b_3 = executor;
    }

    public static Component<f_2> b() {
        Component.Builder<f_2> builder = Component.builder(f_2.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(e_2.class));
        builder.factory(d_2::access$000);
        return builder.build();
    }

    static f_2 access$000(ComponentContainer container) {
        return new d_2(container.get(Context.class), container.setOf(e_2.class));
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
