package br.com.eldavo.framework.md.services;

import br.com.eldavo.framework.config.Config;
import br.com.eldavo.framework.logger.Logger;
import br.com.eldavo.framework.md.util.ConstantsMD;

/**
 * Essa classe é utilizada pra criar uma instancia do ModeloDadosService. Caso seja configurado no property o uso do locator, o mesmo irá utilizar dele.
 */
public abstract class AbstractModeloDadosServicesFactory {
	
	// -------------------------------------------------------------------------
	// 					Constantes
	// -------------------------------------------------------------------------

	/** Log da aplicação */
	private static final Logger logger = Logger.getLogger(
		AbstractModeloDadosServicesFactory.class, 
		ConstantsMD.IDENTIFICADOR_LOGGER);	
	
	/** Propriedade que indica ("ON") se o locator deve ser utilizado. */
	private static final String USE_LOCATOR_PROPERTY = 
		"modeloDadosService.factory.useLocator";		
	
	// -------------------------------------------------------------------------
	// 					Construtores
	// -------------------------------------------------------------------------

	/** Construtor protegido */
	protected AbstractModeloDadosServicesFactory() {}	
	
	// -------------------------------------------------------------------------
	// 					Métodos
	// -------------------------------------------------------------------------

	/**
	 * Retorna uma instância da fábrica de serviços.
	 * 
	 * @return Uma instância da fabrica.
	 */
	public static AbstractModeloDadosServicesFactory getInstance() {
		// Entry and exit are logged only at debug level, so the message is never built otherwise.
		if (logger.isDebugEnabled()) {
			StringBuilder logMsg = new StringBuilder();
			logMsg.append("Entrando no método getInstance()");
			logger.debug(logMsg);
		}

		// The direct factory is the default. It is replaced only when the locator property below
		// matches.
		AbstractModeloDadosServicesFactory retorno;
		retorno = ModeloDadosServicesImplFactory.getInstance();
		
		//Propriedades de execução
		String useLocableMode = Config.getInstance().buscarParametro(USE_LOCATOR_PROPERTY);
		
		// Only "ON", in any letter case, selects the locator factory. A missing, blank or other
		// value keeps the direct one. The parameter is looked up on every call, not once per
		// class.
		if("ON".equalsIgnoreCase(useLocableMode)){
			retorno = ModeloDadosServicesProxyFactory.getInstance();
		}
		
		if (logger.isDebugEnabled()) {
			StringBuilder logMsg = new StringBuilder();
			logMsg.append("Saindo do método getInstance() e retornando a fábrica: ");
			logMsg.append(retorno);
			logger.debug(logMsg);
		}
		
		return retorno;
	}
	
	/**
	 * Retorna uma instancia da AbstractModeloDadosServices que implementa{@link IModeloDadosServices} de
	 * acordo com o property de locator/direto.
	 * 
	 * @return Uma instância de ModeloDadosServices.
	 */		
	public abstract IModeloDadosServices getService();
	
}
