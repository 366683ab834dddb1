/*
 * Forwards every metadata query of IModeloDadosServices to a remote EJB session bean and returns
 * the bean's answer unchanged. Each public method gets the remote interface through getSessionBean
 * and calls the method of the same name with its argument. On any exception it drops this
 * instance's remote reference and rethrows the failure wrapped in InfraEstruturaException.
 * getSessionBean checks the JNDI URL and JNDI name read from Config on every call. It looks up the
 * home only while the static ejbHome is null and creates the remote only while this instance's
 * ejbRemote is null, so after one success later calls reuse both.
 */
package br.com.eldavo.framework.md.services.proxy;

import br.com.eldavo.framework.commons.data.Validator;
import br.com.eldavo.framework.config.Config;
import br.com.eldavo.framework.exception.ConfiguracaoException;
import br.com.eldavo.framework.exception.InfraEstruturaException;
import br.com.eldavo.framework.logger.Logger;
import br.com.eldavo.framework.md.services.IModeloDadosServices;
import br.com.eldavo.framework.md.services.impl.ejb.IModeloDadosServicesHome;
import br.com.eldavo.framework.md.services.impl.ejb.IModeloDadosServicesRemote;
import br.com.eldavo.framework.md.to.ConstraintInfoTO;
import br.com.eldavo.framework.md.to.ConstraintTO;
import br.com.eldavo.framework.md.to.TabColunaTO;
import br.com.eldavo.framework.md.to.TabelaRelacionamentoVO;
import br.com.eldavo.framework.md.to.TabelaTO;
import br.com.eldavo.framework.md.util.ConstantsMD;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Has no constructor and holds no state besides the two EJB references, so any number of instances
 * can be made; they share one home, and each calls create() on it for its own remote.
 */
public class ModeloDadosServicesEJBProxy implements IModeloDadosServices{

    /**
     * Used only by getSessionBean, under the metadata logger identifier from ConstantsMD.
     */
    private static final Logger logger = Logger.getLogger(ModeloDadosServicesEJBProxy.class,ConstantsMD.IDENTIFICADOR_LOGGER);

    /* propriedade que contém a url utilizada para criação do InitialContext utilizado
     * para lookup da home do EJB.
     */
    private final static String SERVICE_LOCATOR_EJB_JNDIURL_PROPERTY = "modeloDadosService.locator.ejb.jndiURL";

    /* propriedade que contém o nome utilizado para lookup da home do EJB.
     */
    private final static String SERVICE_LOCATOR_EJB_JNDINAME_PROPERTY = "modeloDadosService.locator.ejb.jndiName";

    /* keep in cache the Home */
    private static IModeloDadosServicesHome ejbHome = null;

    /**
     * ejbHome is static, so every proxy in the class loader shares it once it has been looked up.
     * ejbRemote belongs to this instance and is created once per proxy, then reused for its calls
     * until one fails; the next call then creates it again.
     */
    private IModeloDadosServicesRemote ejbRemote = null;

    /**
     * Every public method has this shape. The list, empty list or null comes straight from the
     * remote bean, so the proxy adds no rule of its own for unknown names.
     */
    public List<TabColunaTO> buscarColunasDaTabela(String pNomeTabela) {
        try {
            return getSessionBean().buscarColunasDaTabela(pNomeTabela);
        } catch (Exception e) {
            // Clearing the field makes the next call to any method go through ejbHome.create()
            // again instead of reusing a remote that just failed. It also runs when getSessionBean
            // itself failed, and then the field may still hold an older remote.
            ejbRemote = null;
            // The public methods declare no checked exceptions, so InfraEstruturaException must be
            // unchecked. It carries the original cause, whether that came from the JNDI setup,
            // from create() or from the bean method itself.
            throw new InfraEstruturaException(e);
        }
    }

    public List<ConstraintInfoTO> buscarConstraintInfosDaConstraint(String pCodigoConstraint) {
        try {
            return getSessionBean().buscarConstraintInfosDaConstraint(pCodigoConstraint);
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    }

    public List<ConstraintTO> buscarConstraintsDaTabela(String pNomeTabela) {
        try {
            return getSessionBean().buscarConstraintsDaTabela(pNomeTabela);
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    }

    public List<ConstraintTO> buscarConstraintsDaTabelaRef(String pNomeTabela) {
        try {
            return getSessionBean().buscarConstraintsDaTabelaRef(pNomeTabela);
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    }

    public List<String> buscarPkDaTabela(String pNomeTabela) {
        try {
            return getSessionBean().buscarPkDaTabela(pNomeTabela);
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    }

    public List<TabelaRelacionamentoVO> buscarRelacionamentosTabela(String pNomeTabela) {
        try {
            return getSessionBean().buscarRelacionamentosTabela(pNomeTabela);
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    }

    public TabelaRelacionamentoVO buscarRelacionamentoTabelaPai(String pNomeTabela) {
        try {
            return getSessionBean().buscarRelacionamentoTabelaPai(pNomeTabela);
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    }

    
    public TabelaTO buscarTabelaPorNome(String pNomeTabela) {
        try {
            return getSessionBean().buscarTabelaPorNome(pNomeTabela);
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    } 
    
    /**
     * The only query without an argument; it still needs both JNDI properties and a remote, like
     * the others.
     */
    public List<TabelaTO> buscarTabelas() {
        try {
            return getSessionBean().buscarTabelas();
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    }    

    public List<TabelaTO> buscarTabelasDoComponente(String pCodigoComponente) {
        try {
            return getSessionBean().buscarTabelasDoComponente(pCodigoComponente);
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    }

    public List<TabColunaTO> buscarTodasColunasDaTabela(String pNomeTabela) {
        try {
            return getSessionBean().buscarTodasColunasDaTabela(pNomeTabela);
        } catch (Exception e) {
            ejbRemote = null;
            throw new InfraEstruturaException(e);
        }
    }

    /**
     * Cria um InitialContext baseando-se nos parâmetros de configuração definidos para o ModeloDadosServices.
     * Após criação o contexto realiza o lookup da home do EJB e cria a interface remota.
     * 
     * @return interface remota do EJB
     * @throws NamingException
     */
    private IModeloDadosServicesRemote getSessionBean() throws NamingException, RemoteException, CreateException, IOException {
        // The guard stops the StringBuilder from being built when debug logging is off; every log
        // block in this method follows the same pattern.
        if (logger.isDebugEnabled()) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append("Entrando no m\u00e9todo ");
            logger.debug(logMsg);
        }
    
        // Both properties are read from Config on every call, even when the home and remote are
        // already cached, so removing either one makes the next call fail before the cached remote
        // is used.
        try {
            /*Valida URL JNDI e nome JNDI para lookup do EJB.*/
            if (Validator.isBlankOrNull(Config.getInstance().buscarParametro(SERVICE_LOCATOR_EJB_JNDIURL_PROPERTY)) ||
                Validator.isBlankOrNull(Config.getInstance().buscarParametro(SERVICE_LOCATOR_EJB_JNDINAME_PROPERTY))){     
                // Thrown before any lookup or create(), so this check leaves ejbHome untouched;
                // the calling public method then clears ejbRemote.
                throw new ConfiguracaoException("URL JNDI ou NOME JNDI do EJB n\u00e3o configurado definido para ModeloDadosServices.");
            }
            
            // Only this branch builds an InitialContext. Once ejbHome is set, calls go straight to
            // the remote check below without contacting the naming service.
            if (ejbHome == null) {
                if (logger.isDebugEnabled()) {
                    StringBuilder logMsg = new StringBuilder();
                    logMsg.append("A home n\u00e3o est\u00e1 em cache, necess\u00e1rio lookup.");
                    logger.debug(logMsg);
                }
                Properties contextProps = new Properties();
                
                // Only the provider URL is set here; standard JNDI fills the rest of the
                // environment, such as the initial context factory, from system properties or a
                // jndi.properties resource.
                contextProps.setProperty(Context.PROVIDER_URL, Config.getInstance().buscarParametro(SERVICE_LOCATOR_EJB_JNDIURL_PROPERTY));
                
                if (logger.isDebugEnabled()) {
                    StringBuilder logMsg = new StringBuilder();
                    logMsg.append("Criando InitialContext com as seguintes propriedades: ");
                    logMsg.append(contextProps);
                    logger.debug(logMsg);
                }
                
                InitialContext ic = new InitialContext(contextProps);
                
                try {
                    // The looked-up object is cast directly. If the name is bound to something
                    // else, the ClassCastException is not one of the caught types, so it leaves
                    // this method without the error log and ejbHome stays null.
                    ejbHome = (IModeloDadosServicesHome)ic.lookup(
                            Config.getInstance().buscarParametro(SERVICE_LOCATOR_EJB_JNDINAME_PROPERTY)
                     );
                } finally {
                    // Closing in finally releases the context whether or not the lookup succeeded;
                    // the home obtained before closing is kept and used for create().
                    ic.close();
                }
            }
            // Each instance creates its remote once; while the field is set, this method only
            // returns it.
            if (ejbRemote == null) {
                if (logger.isDebugEnabled()) {
                    StringBuilder logMsg = new StringBuilder();
                    logMsg.append("Criando Interface Remota do EJB");
                    logger.debug(logMsg);
                }
                // If create fails, ejbRemote stays null and the next call retries; after a
                // RemoteException the home is looked up again.
                ejbRemote = ejbHome.create();
            }
       
        } catch (NamingException e) {
            // A failed lookup leaves ejbHome null, so the next call starts a new lookup.
            StringBuilder logMsg = new StringBuilder();
            logMsg.append("ERRO ao criar o Contexto para lookup do EJB.");
            logger.error(logMsg, e);
            // Each catch logs and rethrows the same exception, leaving the wrapping to the
            // public methods.
            throw e;
        } catch (RemoteException e) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append("ERRO ao criar o EJB a partir da Home.");
            logger.error(logMsg, e);
            ejbHome = null;
            throw e;
        } catch (CreateException e) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append("ERRO ao criar o EJB a partir da Home.");
            logger.error(logMsg, e);
            // Unlike the RemoteException branch, this one keeps the cached home, so the next call
            // only repeats create().
            throw e;
        }             

        if (logger.isDebugEnabled()) {
            StringBuilder logMsg = new StringBuilder();
            logMsg.append("Saindo do m\u00e9todo ");
            logMsg.append(" ");
            logMsg.append("Retornando: ");
            logMsg.append(ejbRemote);
            logger.debug(logMsg);
        }    
        // Reached only after both references are set; later calls return this same object until a
        // public method clears the field.
        return ejbRemote;
    }
}
