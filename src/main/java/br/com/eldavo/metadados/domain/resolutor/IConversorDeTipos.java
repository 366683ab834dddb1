package br.com.eldavo.metadados.domain.resolutor;

/**
 * Possui metodos para converter tipos de atributos
 * 
 */
public interface IConversorDeTipos {

	/**
	 * Converte o valor do objeto em uma String
	 * 
	 * @param pObjeto
	 * @return
	 */
	public String converterParaString( Object pObjeto );
}
