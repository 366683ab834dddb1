/*
 * Declares the remote client view of the data-model lookup service. Each query takes a table name,
 * a constraint code, a component code or nothing, and returns transfer objects or a list of them.
 * Every call crosses the EJB remote boundary, so each method declares RemoteException.
 */
package br.com.eldavo.framework.md.services.impl.ejb;

import br.com.eldavo.framework.md.to.ConstraintInfoTO;
import br.com.eldavo.framework.md.to.ConstraintTO;
import br.com.eldavo.framework.md.to.TabColunaTO;
import br.com.eldavo.framework.md.to.TabelaRelacionamentoVO;
import br.com.eldavo.framework.md.to.TabelaTO;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Clients get an instance through IModeloDadosServicesHome.create(). The container routes each
 * method here to the public method with the same name and parameters in ModeloDadosServicesBean,
 * so a signature change must be made in both places.
 */
public interface IModeloDadosServicesRemote extends EJBObject {

	public abstract List<TabColunaTO> buscarColunasDaTabela(String pNomeTabela)
			throws RemoteException;

	public abstract List<ConstraintInfoTO> buscarConstraintInfosDaConstraint(
			String pCodigoConstraint) throws RemoteException;

	public abstract List<ConstraintTO> buscarConstraintsDaTabela(
			String pNomeTabela) throws RemoteException;

	public abstract List<ConstraintTO> buscarConstraintsDaTabelaRef(
			String pNomeTabela) throws RemoteException;

	public abstract List<String> buscarPkDaTabela(String pNomeTabela)
			throws RemoteException;

	public abstract List<TabelaRelacionamentoVO> buscarRelacionamentosTabela(
			String pNomeTabela) throws RemoteException;

	/**
	 * One of only two methods returning a single object rather than a list, so a client must be
	 * ready for a null result.
	 */
	public abstract TabelaRelacionamentoVO buscarRelacionamentoTabelaPai(
			String pNomeTabela) throws RemoteException;

	public abstract TabelaTO buscarTabelaPorNome(String pNomeTabela)
			throws RemoteException;

	public abstract List<TabelaTO> buscarTabelas() throws RemoteException;

	public abstract List<TabelaTO> buscarTabelasDoComponente(
			String pCodigoComponente) throws RemoteException;

	public abstract List<TabColunaTO> buscarTodasColunasDaTabela(
			String pNomeTabela) throws RemoteException;

}
