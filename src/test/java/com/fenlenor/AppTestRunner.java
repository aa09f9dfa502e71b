package com.fenlenor;

import com.fenlenor.backend.BackendServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host, with the backend stand-in (stubs/backend) started once per JVM on a free
 * port of 127.0.0.1 before the app loads: the setting fenlenor.host points ClassGlobal at it. The stand-in
 * and this class stay outside the sandbox, so every test class talks to the same server.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static BackendServer backend;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (backend == null) {
                try {
                    backend = new BackendServer(0);
                    backend.start();
                } catch (Exception e) {
                    throw new InitializationError(e);
                }
                System.setProperty("fenlenor.host", "http://127.0.0.1:" + backend.getPort());
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.fenlenor.backend").doNotAcquireClass(AppTestRunner.class).build();
    }
}
