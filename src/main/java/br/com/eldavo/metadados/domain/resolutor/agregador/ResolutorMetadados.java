package br.com.eldavo.metadados.domain.resolutor.agregador;

import org.apache.commons.lang.Validate;

/**
 * Define uma interface fluente para a resolucao de metadados de um objeto.
 * <br><br>
 * 
 */
public class ResolutorMetadados {
    
	/**
	 * Start of chains such as noObjeto(x).obter().chaveFuncional().doObjeto(). Null is rejected
	 * with IllegalArgumentException.
	 */
	public MetadadosObjetoHandler noObjeto(Object pObject){
		Validate.notNull( pObject );
		return new MetadadosObjetoHandler(pObject);
	}

}
