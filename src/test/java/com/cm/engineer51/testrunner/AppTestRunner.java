package com.cm.engineer51.testrunner;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Robolectric's runner with one stand-in server for the whole run, started before the first
 * application, so that MyApplication reads the setting (engineer51.server) at start-up. The server and
 * this package stay outside Robolectric's sandbox: tests see the same server object.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final StubServer server = StubServer.start(Integer.getInteger("port", 0));

    static {
        System.setProperty("engineer51.server", server.baseUrl());
        // The phone's terminal server (knife.factService) takes a free port.
        System.setProperty("engineer51.terminal.port", "0");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("com.cm.engineer51.testrunner")
                .build();
    }
}
