/*
 * Supplies the direct, non-locator implementation of IModeloDadosServices through one shared
 * factory object, which AbstractModeloDadosServicesFactory.getInstance returns unless the
 * useLocator parameter is ON. On each call getService reads the "modeloDadosService.impl"
 * parameter from Config. When Validator reports it blank or null, it builds a new
 * ModeloDadosServicesImpl. Otherwise it instantiates the named class by reflection and casts the
 * result to the interface. Any failure on that path is logged and rethrown as
 * ConfiguracaoException, so callers handle a single configuration error type.
 */
package br.com.eldavo.framework.md.services;

import br.com.eldavo.framework.commons.data.Validator;
import br.com.eldavo.framework.commons.reflection.ReflectionHelper;
import br.com.eldavo.framework.config.Config;
import br.com.eldavo.framework.exception.ConfiguracaoException;
import br.com.eldavo.framework.logger.Logger;
import br.com.eldavo.framework.md.services.impl.ModeloDadosServicesImpl;
import br.com.eldavo.framework.md.util.ConstantsMD;

/**
 * Fabrica da implementação dos serviços ModeloDadosServices. Retorna ou uma
 * implementação padrão, ou uma determinada por property.
 * 
 */
public class ModeloDadosServicesImplFactory extends AbstractModeloDadosServicesFactory {

	// -------------------------------------------------------------------------
	// 					Atributos
	// -------------------------------------------------------------------------

	/** Instância única */
	private static ModeloDadosServicesImplFactory instance = 
		new ModeloDadosServicesImplFactory();

	// -------------------------------------------------------------------------
	// 					Constantes
	// -------------------------------------------------------------------------
	
	/** Log da aplicação */
	private static Logger logger = Logger.getLogger(
		ModeloDadosServicesImplFactory.class, 
		ConstantsMD.IDENTIFICADOR_LOGGER);
	
	/** Propriedade com o nome da classe de implementação do serviço. */
	private static final String SERVICE_IMPL_PROPERTY = "modeloDadosService.impl";
	
	// -------------------------------------------------------------------------
	// 					Construtores
	// -------------------------------------------------------------------------
	
	/**
	 * Retorna uma instância da fábrica de serviços.
	 * 
	 * @return Uma instância da fábrica.
	 */
	public static ModeloDadosServicesImplFactory getInstance() {
		// The instance is created in the static initializer, so all callers share one object
		// without any synchronization here.
		return instance;
	}

	/** Construtor Privado */				
	private ModeloDadosServicesImplFactory() {
	}

	// -------------------------------------------------------------------------
	// 					Métodos
	// -------------------------------------------------------------------------
	
	/**
	 * Retorna a implementação do serviço.
	 * 
	 * @return Uma instância da implementação do serviço de acordo com as
	 * propriedades da aplicação.
	 * 
	 */	
	@Override
	public IModeloDadosServices getService() {
		if (logger.isDebugEnabled()) {
			StringBuilder logMsg = new StringBuilder();
			logMsg.append("Entrando no método getService()");
			logger.debug(logMsg);
		}
		
		// Both branches below either assign this or throw.
		IModeloDadosServices retorno = null;

		// The parameter is looked up three times in this method rather than kept in a local, so
		// the class name shown in the debug log is the one instantiated only if all three lookups
		// agree.
		if (Validator.isBlankOrNull(Config.getInstance().buscarParametro(SERVICE_IMPL_PROPERTY))) {
			
			if (logger.isDebugEnabled()) {
				StringBuilder logMsg = new StringBuilder();
				logMsg.append("Nenhum serviço especializado foi configurado. " + 
					"Utilizando Implementação DEFAULT.");
				logger.debug(logMsg);
			}
			
			// Default path: a new service is built on every call, and its constructor fetches its
			// DAO from DAOFactory each time.
			retorno = new ModeloDadosServicesImpl();
			
		} else {
			
			if (logger.isDebugEnabled()) {
				StringBuilder logMsg = new StringBuilder();
				logMsg.append("Utilizando Implementação " + 
					Config.getInstance().buscarParametro(SERVICE_IMPL_PROPERTY));
				logger.debug(logMsg);
			}
			
			try {
				
				// The configured value must name a class implementing IModeloDadosServices; a
				// class that does not implement it fails this cast with ClassCastException, which
				// the catch below also handles.
				retorno = (IModeloDadosServices) ReflectionHelper.getClassInstance(
					Config.getInstance().buscarParametro(SERVICE_IMPL_PROPERTY));
				
			} catch (Exception e) {
				StringBuilder error = new StringBuilder();
				error.append("Impossível instânciar a classe ");
				// The message names the property key, not the configured class name; the class
				// name appears only in the earlier debug log.
				error.append(SERVICE_IMPL_PROPERTY).append(" por reflexão.");
				logger.error(error,	e);	
				// The original exception is kept as the cause so the underlying reflection error
				// is not lost.
				throw new ConfiguracaoException(error.toString(), e);
			}
		}

		if (logger.isDebugEnabled()) {
			StringBuilder logMsg = new StringBuilder();
			logMsg.append("Saindo do Método getService(), retornando: ");
			logMsg.append(retorno);
			logger.debug(logMsg);
		}
		
		return retorno;		
	}
}
