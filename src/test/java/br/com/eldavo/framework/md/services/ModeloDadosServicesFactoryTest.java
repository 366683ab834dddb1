/*
 * Checks how AbstractModeloDadosServicesFactory chooses between the impl factory and the proxy
 * factory, and which service class each one instantiates. Config is driven through system
 * properties, which take precedence over framework.properties. The @After method clears all three
 * keys, so each test starts with none of them set.
 */
package br.com.eldavo.framework.md.services;

import br.com.eldavo.framework.exception.ConfiguracaoException;
import br.com.eldavo.framework.md.services.impl.ModeloDadosServicesImpl;
import br.com.eldavo.framework.md.services.proxy.ModeloDadosServicesEJBProxy;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * Which factory and which service a caller gets, by the Config keys (set here as system
 * properties).
 */
public class ModeloDadosServicesFactoryTest {

    private static final String USE_LOCATOR = "modeloDadosService.factory.useLocator";
    private static final String IMPL = "modeloDadosService.impl";
    private static final String LOCATOR = "modeloDadosService.locator";

    @After
    public void limparParametros() {
        System.clearProperty(USE_LOCATOR);
        System.clearProperty(IMPL);
        System.clearProperty(LOCATOR);
    }

    @Test
    public void testGetInstance() {
        // With useLocator unset, the impl factory is returned. Setting it to "on" switches to the
        // proxy factory, and assertSame shows that getInstance returns the factories' own single
        // instances.
        Assert.assertSame(ModeloDadosServicesImplFactory.getInstance(), AbstractModeloDadosServicesFactory.getInstance());
        System.setProperty(USE_LOCATOR, "on");
        Assert.assertSame(ModeloDadosServicesProxyFactory.getInstance(), AbstractModeloDadosServicesFactory.getInstance());
    }

    @Test
    public void testImplFactoryPadrao() {
        // A blank class name counts as unset, so the default ModeloDadosServicesImpl is created.
        System.setProperty(IMPL, " ");
        Assert.assertEquals(ModeloDadosServicesImpl.class, ModeloDadosServicesImplFactory.getInstance().getService().getClass());
    }

    @Test
    public void testImplFactoryClasseConfigurada() {
        System.setProperty(IMPL, ModeloDadosServicesEJBProxy.class.getName());
        Assert.assertEquals(ModeloDadosServicesEJBProxy.class, ModeloDadosServicesImplFactory.getInstance().getService().getClass());
    }

    @Test(expected = ConfiguracaoException.class)
    public void testImplFactoryClasseInexistente() {
        // A class that cannot be loaded surfaces as ConfiguracaoException, not as a reflection
        // error.
        System.setProperty(IMPL, "br.com.eldavo.Inexistente");
        ModeloDadosServicesImplFactory.getInstance().getService();
    }

    @Test(expected = ConfiguracaoException.class)
    public void testProxyFactorySemLocator() {
        // The proxy factory has no default locator, so it fails when the key is unset.
        ModeloDadosServicesProxyFactory.getInstance().getService();
    }

    @Test
    public void testProxyFactoryLocatorConfigurado() {
        System.setProperty(LOCATOR, ModeloDadosServicesEJBProxy.class.getName());
        Assert.assertEquals(ModeloDadosServicesEJBProxy.class, ModeloDadosServicesProxyFactory.getInstance().getService().getClass());
    }
}
