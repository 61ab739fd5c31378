/*
 * Decides which heartbeats are due for an SDK name at the current time, and offers that decision
 * as a Firebase component. component() declares a required Context and a set of HeartBeatConsumer.
 * Its factory, fromContainer, builds an instance whose storage is obtained through storageOf.
 * getHeartBeatCode queries that storage twice with one shared timestamp, once for the SDK and once
 * globally, and folds the two answers into one of four codes.
 */
package com.google.firebase.heartbeatinfo;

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
public class DefaultHeartBeatInfo implements HeartBeatInfo {
    /**
     * A method reference, so the single worker of the pool built in the context constructor gets
     * its thread from newThread.
     */
    private static final ThreadFactory THREAD_FACTORY = DefaultHeartBeatInfo::newThread;
    /**
     * Consulted twice on each heartbeat query. The context constructor wraps storageOf in a Lazy,
     * so storage is first fetched on the first get.
     */
    private Provider<HeartBeatInfoStorage> storageProvider;
    private final Executor backgroundExecutor;

    /**
     * No core threads and at most one worker: a thread starts on demand and ends after 30 idle
     * seconds. The queue is unbounded.
     */
    DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> set) {
        this(new Lazy<>(() -> storageOf(context)), set,
                new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), THREAD_FACTORY));
    }

    /**
     * Takes storage and executor as parameters, so a caller can pass its own provider and executor
     * in place of the defaults.
     */
    DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> storageProvider, Set<HeartBeatConsumer> set, Executor executor) {
        this.storageProvider = storageProvider;
        this.backgroundExecutor = executor;
    }

    public static Component<HeartBeatInfo> component() {
        Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(HeartBeatConsumer.class));
        // The container calls this factory to build the instance, which reads the Context and the
        // consumer set declared just above.
        builder.factory(DefaultHeartBeatInfo::fromContainer);
        return builder.build();
    }

    static HeartBeatInfo fromContainer(ComponentContainer container) {
        return new DefaultHeartBeatInfo(container.get(Context.class), container.setOf(HeartBeatConsumer.class));
    }

    static HeartBeatInfoStorage storageOf(Context context) {
        return HeartBeatInfoStorage.getInstance(context);
    }

    static Thread newThread(Runnable runnable) {
        // Named thread, so heartbeat work can be identified in thread dumps.
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public HeartBeatInfo.HeartBeat getHeartBeatCode(String sdkName) {
        // One timestamp feeds both checks, so the per-SDK and global decisions are made for the
        // same instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean sdkHeartBeat = storageProvider.get().shouldSendSdkHeartBeat(sdkName, currentTimeMillis);
        boolean globalHeartBeat = storageProvider.get().shouldSendGlobalHeartBeat(currentTimeMillis);
        // Both-true has to be tested first, or the GLOBAL or SDK branch would return before
        // COMBINED. For example, sdk true and global true gives COMBINED, while sdk false and
        // global true gives GLOBAL.
        if (sdkHeartBeat && globalHeartBeat) {
            return HeartBeatInfo.HeartBeat.COMBINED;
        }
        if (globalHeartBeat) {
            return HeartBeatInfo.HeartBeat.GLOBAL;
        }
        if (sdkHeartBeat) {
            return HeartBeatInfo.HeartBeat.SDK;
        }
        // Reached only when neither check said a heartbeat is due.
        return HeartBeatInfo.HeartBeat.NONE;
    }
}
