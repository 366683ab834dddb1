/*
 * Supplies IModeloDadosServices through a locator class and is used when
 * AbstractModeloDadosServicesFactory.getInstance finds useLocator set to ON. Unlike the direct
 * factory, it has no default: getService requires "modeloDadosService.locator" in Config and
 * throws ConfiguracaoException when Validator reports it blank or null. Otherwise it instantiates
 * the named class by reflection and casts it to the interface. Reflection or cast failures are
 * logged and wrapped in the same exception type.
 */
package br.com.eldavo.framework.md.services;

import br.com.eldavo.framework.commons.data.Validator;
import br.com.eldavo.framework.commons.reflection.ReflectionHelper;
import br.com.eldavo.framework.config.Config;
import br.com.eldavo.framework.exception.ConfiguracaoException;
import br.com.eldavo.framework.logger.Logger;
import br.com.eldavo.framework.md.util.ConstantsMD;

/**
 * Fabrica dos serviços ModeloDadosServices via locator. Retorna o locator
 * determinado por property.
 * 
 */
public class ModeloDadosServicesProxyFactory extends AbstractModeloDadosServicesFactory {

	// -------------------------------------------------------------------------
	// 					Atributos
	// -------------------------------------------------------------------------

	/** Instância única */
	private static ModeloDadosServicesProxyFactory instance = 
		new ModeloDadosServicesProxyFactory();

	// -------------------------------------------------------------------------
	// 					Constantes
	// -------------------------------------------------------------------------
	
	/** Log da aplicação */
	private static Logger logger = Logger.getLogger(
		ModeloDadosServicesProxyFactory.class, 
		ConstantsMD.IDENTIFICADOR_LOGGER);
	
	/** Propriedade com o nome da classe do locator do serviço. */
	private static final String SERVICE_LOCATOR_PROPERTY = "modeloDadosService.locator";
	
	// -------------------------------------------------------------------------
	// 					Construtores
	// -------------------------------------------------------------------------
	
	/**
	 * Retorna uma instância da fábrica de serviços.
	 * 
	 * @return Uma instância da fábrica.
	 */
	public static ModeloDadosServicesProxyFactory getInstance() {
		// The instance is created eagerly in the static initializer and shared by all callers.
		return instance;
	}

	/** Construtor Privado */				
	private ModeloDadosServicesProxyFactory() {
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
		
		// Assigned only on the reflection path, because the blank branch always throws.
		IModeloDadosServices retorno = null;

		// A missing locator is a hard configuration error here, not a fallback to the direct
		// implementation.
		if (Validator.isBlankOrNull(Config.getInstance().buscarParametro(
			SERVICE_LOCATOR_PROPERTY))) {
			
			// The error is logged before throwing, so it is recorded even if a caller swallows the
			// exception.
			logger.error("Nenhum Locator configurado para ModeloDadosServices.");
			throw new ConfiguracaoException(
				"Nenhum Locator configurado para ModeloDadosServices.");
			
		} else {
			
			if (logger.isDebugEnabled()) {
				StringBuilder logMsg = new StringBuilder();
				logMsg.append("Utilizando Locator " + 
					Config.getInstance().buscarParametro(SERVICE_LOCATOR_PROPERTY));
				logger.debug(logMsg);
			}
			
			try {
				
				// The locator class must implement IModeloDadosServices; otherwise the cast throws
				// ClassCastException, which the catch below wraps.
				retorno = (IModeloDadosServices) ReflectionHelper.getClassInstance(
					Config.getInstance().buscarParametro(SERVICE_LOCATOR_PROPERTY));
				
			} catch (Exception e) {
				StringBuilder error = new StringBuilder();
				error.append("Impossível instanciar a classe ");
				// The message holds the property key rather than the configured class name.
				error.append(SERVICE_LOCATOR_PROPERTY).append(" por reflexão.");
				logger.error(error,	e);	
				// The cause is preserved so the underlying reflection error stays visible to
				// callers.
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
