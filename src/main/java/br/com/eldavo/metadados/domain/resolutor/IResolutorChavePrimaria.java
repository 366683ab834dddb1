package br.com.eldavo.metadados.domain.resolutor;

import java.util.List;

/**
 * Possui metodos para obter as chaves primarias de um objeto.
 * 
 */
public interface IResolutorChavePrimaria {

	/**
	 * Metodo que retorna uma lista de chaves primarias de todos os objetos 
	 * (incluindo relacionamentos 1-N e N-1) de um objeto raiz.
	 * 
	 * @param pObject
	 * @return
	 */
	public List<ChavePrimariaVO> resolverHierarquiaChavePrimaria( Object pObject );

	/**
	 * Retorna uma {@link ChavePrimariaVO} apenas do objeto raiz.
	 * 
	 * @param pObject
	 * @return
	 */
	public ChavePrimariaVO resolverChavePrimaria( Object pObject );
}
