/*
 * Boots an embedded OpenEJB container whose ejbd listener is bound to loopback, and points the
 * factory at the EJB proxy through system properties. It then seeds a parent table, a child table,
 * one column on each and a foreign key, so that remote lookups have data to return. After all
 * tests the rows are deleted in reverse order, the properties are cleared and the container is
 * closed. Tests reach the service only through the factory, so each one covers factory selection,
 * the JNDI lookup and the remote call.
 */
package br.com.eldavo.framework.md.services.proxy;

import br.com.eldavo.framework.dao.util.HibernateUtil;
import br.com.eldavo.framework.exception.InfraEstruturaException;
import br.com.eldavo.framework.md.services.AbstractModeloDadosServicesFactory;
import br.com.eldavo.framework.md.services.IModeloDadosServices;
import br.com.eldavo.framework.md.to.ConstraintInfoTO;
import br.com.eldavo.framework.md.to.ConstraintTO;
import br.com.eldavo.framework.md.to.TabColunaTO;
import br.com.eldavo.framework.md.to.TabelaRelacionamentoVO;
import br.com.eldavo.framework.md.to.TabelaTO;
import br.com.eldavo.framework.transaction.TransacaoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Remote mode: the session bean deployed in an embedded OpenEJB container, reached over its ejbd
 * protocol (loopback) through the factory's EJB proxy, as configured in production.
 */
public class ModeloDadosServicesEJBProxyTest {

    /**
     * Kept as its own constant because testSemUrlJndi removes this key and then restores it.
     */
    private static final String JNDI_URL = "modeloDadosService.locator.ejb.jndiURL";

    /**
     * Every key set in setUpBeforeClass; tearDownAfterClass clears them so later test classes see
     * the default configuration.
     */
    private static final String[] PARAMETROS = { "modeloDadosService.factory.useLocator",
        "modeloDadosService.locator", JNDI_URL, "modeloDadosService.locator.ejb.jndiName" };

    private static InitialContext container;

    /**
     * Holds the seeded objects in save order. Teardown reverses it, so the constraint info and the
     * foreign key are deleted before the columns and tables they reference.
     */
    private static List<Object> listLimpeza = new ArrayList<Object>();

    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        Properties props = new Properties();
        props.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        // Remotable opens the ejbd port for the proxy. The ejbds and admin services are disabled,
        // so only that one port opens.
        props.setProperty("openejb.embedded.remotable", "true");
        props.setProperty("ejbd.bind", "127.0.0.1");
        props.setProperty("ejbd.port", "4201");
        props.setProperty("ejbds.disabled", "true");
        props.setProperty("admin.disabled", "true");
        container = new InitialContext(props);
        // the boot copies the factory into the system properties; the client must use jndi.properties
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);

        // Selects the proxy factory and the EJB proxy as locator. The ejbd URL matches the bind
        // address and port above, and the last key is the JNDI name of the home.
        System.setProperty(PARAMETROS[0], "ON");
        System.setProperty(PARAMETROS[1], ModeloDadosServicesEJBProxy.class.getName());
        System.setProperty(PARAMETROS[2], "ejbd://127.0.0.1:4201");
        System.setProperty(PARAMETROS[3], "ModeloDadosServicesRemoteHome");

        // Works in the thread's current session; the saves below need the transaction begun on the
        // next line.
        Session s = HibernateUtil.getSession();
        TransacaoUtil.begin();
        try {
            TabelaTO pai = new TabelaTO("tabelaEjbPai", "tituloEjbPai", "bundleEjbPai", "componenteEJB");
            TabelaTO filho = new TabelaTO("tabelaEjbFilho", "tituloEjbFilho", "bundleEjbFilho", "componenteEJB");
            TabColunaTO colId = new TabColunaTO(pai, "colEjbId", "tituloColEjbId", "bundleColEjbId", "NUMBER", "N", 15l);
            TabColunaTO colRefPai = new TabColunaTO(filho, "colEjbRefPai", "tituloColEjbRefPai", "bundleColEjbRefPai", "NUMBER", "N", 15l);
            ConstraintTO fk = new ConstraintTO("fkEjbFilho", filho, "R", "R", "P");
            // Links the child's reference column to the parent's id column through the foreign
            // key.
            ConstraintInfoTO info = new ConstraintInfoTO(fk, colRefPai, colId, null);
            // Saves the objects in dependency order (tables, then columns, then the constraint,
            // then its info) and records each one for cleanup.
            for (Object obj : Arrays.asList(pai, filho, colId, colRefPai, fk, info)) {
                s.save(obj);
                listLimpeza.add(obj);
            }
            TransacaoUtil.commit();
        } catch (RuntimeException e) {
            TransacaoUtil.rollback();
            throw e;
        }
    }

    @AfterClass
    public static void tearDownAfterClass() throws Exception {
        try {
            Session s = HibernateUtil.getSession();
            TransacaoUtil.begin();
            Collections.reverse(listLimpeza);
            for (Object obj : listLimpeza) {
                s.delete(obj);
            }
            TransacaoUtil.commit();
        } catch (RuntimeException e) {
            TransacaoUtil.rollback();
            throw e;
        } finally {
            for (String parametro : PARAMETROS) {
                System.clearProperty(parametro);
            }
            container.close();
        }
    }

    @Test
    public void testBuscaRemota() {
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        Assert.assertTrue(mdsi instanceof ModeloDadosServicesEJBProxy);

        // Only one column was seeded on the child table, so exactly one is expected.
        List<TabColunaTO> colunas = mdsi.buscarColunasDaTabela("tabelaEjbFilho");
        Assert.assertEquals(1, colunas.size());
        Assert.assertEquals("colEjbRefPai", colunas.get(0).getNome());

        // The parent relationship comes from the seeded foreign key: the child's colEjbRefPai
        // points to colEjbId on the parent table.
        TabelaRelacionamentoVO pai = mdsi.buscarRelacionamentoTabelaPai("tabelaEjbFilho");
        Assert.assertEquals("colEjbRefPai", pai.getNomeColunaOrigem());
        Assert.assertEquals("tabelaEjbPai", pai.getNomeTabelaDestino());
        Assert.assertEquals("colEjbId", pai.getNomeColunaDestino());
    }

    @Test
    public void testSemUrlJndi() {
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        // The URL is removed only after the service has been obtained, so the failure shows that
        // the URL is needed when a call is made. That failure must arrive as
        // InfraEstruturaException.
        System.clearProperty(JNDI_URL);
        try {
            mdsi.buscarTabelaPorNome("tabelaEjbPai");
            Assert.fail();
        } catch (InfraEstruturaException e) {
            // esperado
        } finally {
            // Restored in finally so that the other tests in the class can still reach the
            // container.
            System.setProperty(JNDI_URL, "ejbd://127.0.0.1:4201");
        }
    }
}
