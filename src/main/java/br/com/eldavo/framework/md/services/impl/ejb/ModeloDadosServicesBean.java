/*
 * Exposes the data-model lookup operations as an EJB session bean. On every call, each business
 * method gets the current service from ModeloDadosServicesImplFactory, passes its single argument
 * along unchanged and returns the result as is. The only field is a static logger shared by all
 * instances, so the lifecycle callbacks have nothing to save or restore and can run in any order.
 * Any exception from the factory lookup or from the service is logged and then rethrown as
 * InfraEstruturaException, with the original exception as its cause.
 */
package br.com.eldavo.framework.md.services.impl.ejb;

import br.com.eldavo.framework.exception.InfraEstruturaException;
import br.com.eldavo.framework.logger.Logger;
import br.com.eldavo.framework.md.services.ModeloDadosServicesImplFactory;
import br.com.eldavo.framework.md.to.ConstraintInfoTO;
import br.com.eldavo.framework.md.to.ConstraintTO;
import br.com.eldavo.framework.md.to.TabColunaTO;
import br.com.eldavo.framework.md.to.TabelaRelacionamentoVO;
import br.com.eldavo.framework.md.to.TabelaTO;
import br.com.eldavo.framework.md.util.ConstantsMD;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The class does not declare IModeloDadosServicesRemote. The container matches remote calls to
 * these methods by name and signature, so renaming a method, or changing a parameter or return
 * type, without changing the remote interface breaks that matching.
 */
public class ModeloDadosServicesBean implements SessionBean {
	
	/**
	 * Static, so it belongs to the class and not to any bean instance, and it needs no handling on
	 * passivation or activation.
	 */
	private static Logger logger = Logger.getLogger(ModeloDadosServicesBean.class, ConstantsMD.IDENTIFICADOR_LOGGER);

	/**
	 * Returns the service's column list for pNomeTabela. The name is passed on exactly as
	 * received, so case, blanks and null are all left to the service.
	 */
	public List<TabColunaTO> buscarColunasDaTabela(String pNomeTabela){
		try {
			// The factory is asked again on each call instead of caching the service in a field,
			// so whatever getService returns at that moment is used.
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarColunasDaTabela(pNomeTabela);
		} catch (Exception e) {
			// The catch takes every Exception, including runtime ones thrown by the factory lookup
			// itself, but not Errors. The same fixed text is used in all eleven methods, so only
			// the stack trace of e shows which call failed.
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			// InfraEstruturaException must be unchecked for this to compile without a throws
			// clause. Under EJB rules the container treats it as a system exception, and a remote
			// client receives a RemoteException instead.
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * Same delegate-and-wrap pattern as above, but keyed by a constraint code instead of a table
	 * name. The returned list comes straight from the service, with no copying or filtering here.
	 */
	public List<ConstraintInfoTO> buscarConstraintInfosDaConstraint(
			String pCodigoConstraint) {
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarConstraintInfosDaConstraint(pCodigoConstraint);
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * Returns the service's constraint list for pNomeTabela unchanged. The bean adds nothing
	 * beyond error wrapping.
	 */
	public List<ConstraintTO> buscarConstraintsDaTabela(String pNomeTabela){
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarConstraintsDaTabela(pNomeTabela);
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * Differs from buscarConstraintsDaTabela only in which service method it calls. The argument
	 * and the return type are the same.
	 */
	public List<ConstraintTO> buscarConstraintsDaTabelaRef(
			String pNomeTabela){
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarConstraintsDaTabelaRef(pNomeTabela);
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * Returns plain Strings rather than transfer objects. An empty or null result from the service
	 * is passed on as is.
	 */
	public List<String> buscarPkDaTabela(String pNomeTabela){
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarPkDaTabela(pNomeTabela);
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * Returns the service's list of TabelaRelacionamentoVO for the table. Its order and contents
	 * are whatever the service produces.
	 */
	public List<TabelaRelacionamentoVO> buscarRelacionamentosTabela(
			String pNomeTabela){
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarRelacionamentosTabela(pNomeTabela);
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * Returns a single TabelaRelacionamentoVO, not a list. When the service returns null, this
	 * method returns null too and throws nothing.
	 */
	public TabelaRelacionamentoVO buscarRelacionamentoTabelaPai(
			String pNomeTabela){
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarRelacionamentoTabelaPai(pNomeTabela);
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * For example, buscarTabelaPorNome(null) reaches the service unchanged. If the service then
	 * throws a NullPointerException, the catch below logs it and the caller gets
	 * InfraEstruturaException with that exception as its cause.
	 */
	public TabelaTO buscarTabelaPorNome(String pNomeTabela){
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarTabelaPorNome(pNomeTabela);
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * The only business method with no argument. It forwards nothing and returns whatever list the
	 * service builds.
	 */
	public List<TabelaTO> buscarTabelas(){
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarTabelas();
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * Keyed by a component code rather than a table name. The code is forwarded without any check.
	 */
	public List<TabelaTO> buscarTabelasDoComponente(
			String pCodigoComponente){
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarTabelasDoComponente(pCodigoComponente);
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * Calls a different service method from buscarColunasDaTabela with the same kind of argument.
	 * How the two results differ is decided by the service, and this bean does not inspect them.
	 */
	public List<TabColunaTO> buscarTodasColunasDaTabela(String pNomeTabela){
		try {
			return ModeloDadosServicesImplFactory.getInstance().getService().buscarTodasColunasDaTabela(pNomeTabela);
		} catch (Exception e) {
			logger.error("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
			throw new InfraEstruturaException("ERRO N\u00C3O ESPERADO ao executar o m\u00E9todo buscarConstraintsDaTabelaRef buscarTabelas buscarColunasDaTabela buscarConstraintInfosDaConstraint buscarConstraintsDaTabela buscarPkDaTabela buscarRelacionamentosTabela buscarRelacionamentoTabelaPai buscarTabelaPorNome buscarTabelasDoComponente", e);
		}
	}

	/**
	 * Left empty because the bean keeps no instance state to restore after activation.
	 */
	public void ejbActivate() throws EJBException, RemoteException {
		
	}
	/**
	 * The container runs this when a client calls the home interface's no-argument create().
	 * Nothing is acquired here because the service is looked up on each call.
	 */
	public void ejbCreate() throws CreateException {
	}
	
	/**
	 * Nothing to release before passivation, since the only field is static.
	 */
	public void ejbPassivate() throws EJBException, RemoteException {

	}

	/**
	 * No resources are held by the instance, so removal needs no cleanup.
	 */
	public void ejbRemove() throws EJBException, RemoteException {

	}

	/**
	 * The context is discarded, and no method in this class reads it.
	 */
	public void setSessionContext(SessionContext sessionContext)
			throws EJBException, RemoteException {

	}

}
