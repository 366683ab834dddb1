package br.com.eldavo.metadados.domain.resolutor;

/**
 * Interface para a implementacao de objetos que possuam a referencia para outro objeto que possua um {@literal Identificador Funcional}.
 *
 */
public interface IChaveFuncionalReferenciada {

	/**
	 * Retorna o {@literal Identificador Funcional} de referencia. Normalmente, a classe implementadora possuira uma chave estrangeira que
	 * apontara para outro objeto que possui um {@literal Identificador Funcional}.
	 * 
	 * @return
	 */
	public String getIdentificacaoFuncionalDeReferencia();
}
