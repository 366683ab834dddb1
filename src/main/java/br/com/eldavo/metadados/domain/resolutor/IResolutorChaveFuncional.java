package br.com.eldavo.metadados.domain.resolutor;

import java.util.List;

/**
 * Possui metodos para obter o valor da chave funcional de um objeto.
 * 
 *
 */
public interface IResolutorChaveFuncional {

	/**
	 * Metodo que retorna uma lista de chaves funcionais de todos os objetos 
	 * (incluindo relacionamentos 1-N e N-1) de um objeto raiz.
	 * 
	 * @param pObject
	 * @return
	 */
	public List<ChaveFuncionalVO> resolverHierarquiaChaveFuncional( Object pObject );

	/**
	 * Retorna uma lista com as {@link ChaveFuncionalVO} apenas do objeto raiz.
	 * 
	 * @param pObject
	 * @return
	 */
	public List<ChaveFuncionalVO> resolverChaveFuncional( Object pObject );
    
    /**
     * Retorna uma lista de chaves funcionais como resolverChaveFuncional, contudo apenas os valores
     * apontados pelos metadados serao retornados. {@link MetadadosChaveFuncionalVO}
     * 
     * @param pObject
     * @return
     */
    public List<ChaveFuncionalVO> resolverChaveFuncionalApenasPorMetadados( Object pObject );

}
