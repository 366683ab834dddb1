/*
 * Home interface whose no-argument create() hands clients a remote reference to the data-model
 * lookup service.
 */
package br.com.eldavo.framework.md.services.impl.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IModeloDadosServicesHome extends EJBHome {

	public abstract IModeloDadosServicesRemote create() throws
			RemoteException, CreateException;
}
